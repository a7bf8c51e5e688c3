/*
 * Opens the product detail screen for product 501, switches to its review tab and taps one review
 * row. It checks that the started intent targets the review detail activity, then builds that
 * activity from the same intent and reads the text rows its fragment shows. The server is reset
 * and its data reloaded before each test, and use cases run inline, so each screen has its data
 * once the looper is idle.
 */
package com.lantatia.presentation.review.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shop.presentation.feature.reviewdetail.single.view.BMartReviewDetailFragment;

import com.lantatia.domain.usecase.UseCases;
import com.lantatia.presentation.product.model.BMartProductDetailArgs;
import com.lantatia.presentation.product.view.BMartProductDetailActivity;
import com.lantatia.presentation.review.detail.single.view.BMartReviewDetailActivity;
import com.renrinex.R;

import mart.review.summary.ReviewSummaryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/** A review tapped in the product's review list opens the review detail screen with the stand-in's review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewDetailTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        MartBackend.current.reload();
        UseCases.executor = Runnable::run;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the text of each direct TextView child, one per line. Other child views are skipped,
     * and nested views are not searched.
     */
    private static String texts(LinearLayout rows) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView) all.append(((TextView) rows.getChildAt(i)).getText()).append('\n');
        }
        return all.toString();
    }

    @Test
    public void reviewFromTheProductsReviewListOpensItsDetail() {
        // The args are put under KEY_ARGS, the extra key the product activity reads its arguments
        // from.
        Intent product = new Intent(RuntimeEnvironment.getApplication(), BMartProductDetailActivity.class)
                .putExtra("KEY_ARGS", new BMartProductDetailArgs(501L, "home", "", null));
        BMartProductDetailActivity activity = Robolectric.buildActivity(BMartProductDetailActivity.class, product).setup().get();
        idle();
        // The review tab's fragment is added under tag "1", which the lookup below depends on.
        activity.findViewById(R.id.tabReview).performClick();
        idle();
        LinearLayout reviews = ((ReviewSummaryFragment) activity.getSupportFragmentManager().findFragmentByTag("1")).getList();
        reviews.getChildAt(1).performClick(); // after the photo reviews, newest first: review 9002 of another member
        idle();

        // Robolectric records started activities instead of launching them, so the detail screen
        // is built by hand from the captured intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BMartReviewDetailActivity.class.getName(), opened.getComponent().getClassName());
        BMartReviewDetailActivity detail = Robolectric.buildActivity(BMartReviewDetailActivity.class, opened).setup().get();
        idle();
        BMartReviewDetailFragment page = (BMartReviewDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The checks search the joined text, so they pass whatever order the rows are in.
        String shown = texts(page.getRows());
        assertTrue(shown, shown.contains("Milk fan"));
        assertTrue(shown, shown.contains("Good price."));
        assertTrue(shown, shown.contains("★4.0  2026.12.02"));
    }
}
