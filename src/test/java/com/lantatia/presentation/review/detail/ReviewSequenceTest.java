/*
 * Checks two ways into photo reviews. The first taps the top row of product 501's review list and
 * checks that the started intent opens the photo review list with the same product id in its args.
 * The second opens the photo list for product 503, lays out its grid by hand and taps the second
 * photo of the first row. It then follows the captured intent into the paged review screen and
 * checks the index, the title counter, the pager position and the text of the page on screen.
 * Server state is reset and use cases run inline before each test.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lantatia.domain.usecase.UseCases;
import com.lantatia.presentation.product.model.BMartProductDetailArgs;
import com.lantatia.presentation.product.view.BMartProductDetailActivity;
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailSequenceArgs;
import com.lantatia.presentation.review.detail.sequence.view.BMartReviewDetailSequenceActivity;
import com.lantatia.presentation.review.list.photo.model.BMartPhotoReviewListArgs;
import com.lantatia.presentation.review.list.photo.view.BMartPhotoReviewListActivity;
import com.renrinex.R;

import mart.review.summary.ReviewSummaryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/**
 * The product's photo reviews open from its review list; a photo opens the reviews page by page at its place
 * in the list ("2/2"), the page showing that review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewSequenceTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        MartBackend.current.reload();
        UseCases.executor = Runnable::run;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoReviewsOpenFromTheProductsReviewList() {
        Intent product = new Intent(RuntimeEnvironment.getApplication(), BMartProductDetailActivity.class)
                .putExtra("KEY_ARGS", new BMartProductDetailArgs(501L, "home", "", null));
        BMartProductDetailActivity activity = Robolectric.buildActivity(BMartProductDetailActivity.class, product).setup().get();
        idle();
        activity.findViewById(R.id.tabReview).performClick();
        idle();
        LinearLayout rows = ((ReviewSummaryFragment) activity.getSupportFragmentManager().findFragmentByTag("1")).getList();
        // Row 0 is the photo-review entry that comes before the individual reviews.
        rows.getChildAt(0).performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BMartPhotoReviewListActivity.class.getName(), opened.getComponent().getClassName());
        // The args travel as a Serializable under KEY_ARGS, so the cast must match the class the
        // photo list activity reads.
        assertEquals(501L, ((BMartPhotoReviewListArgs) opened.getSerializableExtra("KEY_ARGS")).getProductId());
    }

    @Test
    public void aPhotoOpensTheReviewsAtItsPlace() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), BMartPhotoReviewListActivity.class)
                .putExtra("KEY_ARGS", new BMartPhotoReviewListArgs(503L));
        // The controller is kept so the activity can be torn down at the end of the test.
        ActivityController<BMartPhotoReviewListActivity> controller = Robolectric.buildActivity(BMartPhotoReviewListActivity.class, list).setup();
        BMartPhotoReviewListActivity photos = controller.get();
        idle();
        RecyclerView grid = photos.findViewById(R.id.list);
        // A RecyclerView creates no child views until it is measured and laid out. The 1080 by
        // 1920 frame gives it room to bind the first row.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Each grid child is a row container holding its photos side by side, so getChildAt(1) is
        // the second photo in that row.
        LinearLayout firstRow = (LinearLayout) grid.getChildAt(0);
        firstRow.getChildAt(1).performClick(); // newest first: 9004, then 9003
        idle();

        Intent opened = shadowOf(photos).getNextStartedActivity();
        // The index is zero-based: the second photo is index 1, and the title reads "2/2" for
        // position 2 of 2.
        assertEquals(1, ((BMartReviewDetailSequenceArgs) opened.getSerializableExtra("KEY_ARGS")).getIndex());
        BMartReviewDetailSequenceActivity pages = Robolectric.buildActivity(BMartReviewDetailSequenceActivity.class, opened).setup().get();
        idle();
        assertEquals("2/2", ((TextView) pages.findViewById(R.id.title_textview)).getText().toString());
        ViewPager2 pager = pages.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        TextView shown = null;
        // ViewPager2 may keep neighbouring pages alive as fragments, so the search is limited to
        // the resumed one, which is the page on screen. If several matched, the last one found
        // would be the one kept.
        for (androidx.fragment.app.Fragment f : pages.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) shown = findText(f.getView(), "Crisp and sweet.");
        }
        assertTrue("the page of review 9003 shows it", shown != null);
        // Running the lifecycle to the end releases the activity's fragments and observers before
        // the next test starts.
        controller.pause().stop().destroy();
        idle();
    }

    /**
     * Searches depth-first and returns the first TextView whose text contains part, or null when
     * no view in the tree matches.
     */
    private static TextView findText(android.view.View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
