/*
 * Opens the review modify screen for review 9001 of product 501 against a reset server and works
 * through the fragment's views. One test edits the text and rating, submits, and then loads the
 * member's review list with a fresh list view model to confirm the server kept the change and the
 * photo. The other enters text that is too short and checks that a toast appears and no POST
 * reaches the modify endpoint.
 */
package com.lantatia.presentation.review.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.shop.presentation.base.args.ArgsLazy;

import com.lantatia.domain.paging.PageRequests;
import com.lantatia.domain.usecase.UseCases;
import com.lantatia.logger.DevLogger;
import com.lantatia.presentation.review.modify.model.BMartReviewModifyArgs;
import com.lantatia.presentation.review.modify.view.BMartReviewModifyActivity;
import com.lantatia.presentation.review.my.list.item.ReviewListItem;
import com.lantatia.presentation.review.my.list.log.BMartMyReviewListAppLogger;
import com.lantatia.presentation.review.my.list.mapper.ReviewListMapper;
import com.lantatia.presentation.review.my.list.usecase.ReviewListUseCase;
import com.lantatia.presentation.review.my.list.viewmodel.BMartMyReviewListViewModel;
import com.renrinex.R;

import lib.bmart.presentation.feature.review.view.ReviewModifyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/** Modifying a review: the screen loads the member's review from the stand-in and sends only a change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class ReviewModifyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        MartBackend.current.reload();
        UseCases.executor = Runnable::run;
        // The list view model used after submitting pages through PageRequests, so that executor
        // must run inline too.
        PageRequests.executor = Runnable::run;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Packs the args into a bundle with ArgsLazy, the form this activity reads, instead of a
     * KEY_ARGS extra. It returns the fragment hosted in the container.
     */
    private static ReviewModifyFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BMartReviewModifyActivity.class)
                .putExtras(ArgsLazy.Companion.toBundle(new BMartReviewModifyArgs("myReview", 9001L, 501L)));
        BMartReviewModifyActivity activity = Robolectric.buildActivity(BMartReviewModifyActivity.class, intent).setup().get();
        idle();
        return (ReviewModifyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void aChangedReviewIsSentAndShowsChanged() {
        ReviewModifyFragment page = open();
        assertEquals("Fresh milk 1L", page.textViewProductName.getText().toString());
        assertEquals("Cold and fresh.", page.editTextReview.getText().toString());
        assertEquals(5f, page.ratingBar.getRating(), 0f);
        // Submit stays disabled until the form differs from the loaded review.
        assertFalse("nothing changed yet", page.buttonSubmit.isEnabled());

        page.editTextReview.setText("Cold, fresh and cheap.");
        page.ratingBar.setRating(4f);
        // Idling lets the updates posted by the change listeners reach the button state.
        idle();
        assertTrue(page.buttonSubmit.isEnabled());
        page.buttonSubmit.performClick();
        idle();

        Activity screen = page.requireActivity();
        // A successful submit finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BMartMyReviewListViewModel mine = new BMartMyReviewListViewModel(new DevLogger(), new ReviewListUseCase(),
                new ReviewListMapper(), new BMartMyReviewListAppLogger());
        mine.refresh();
        idle();
        // Index 0 is the header, so the review row is at index 1.
        ReviewListItem review = (ReviewListItem) mine.getEventBus().getItems().getValue().get(1);
        assertEquals("Cold, fresh and cheap.", review.getContent());
        assertEquals(4f, review.getRating(), 0f);
        // Only the text and rating were edited, so the single existing image URL must remain.
        assertEquals("the kept photo stays", 1, review.getImageUrls().size());
    }

    @Test
    public void aTooShortTextIsNotSent() {
        ReviewModifyFragment page = open();
        page.editTextReview.setText("Cold.");
        idle();
        page.buttonSubmit.performClick();
        idle();

        // "Cold." has 5 characters, below the 10-character minimum. Only POSTs are checked,
        // because the screen's own load may have recorded other requests to this endpoint.
        assertEquals("Please write at least 10 characters.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("v1/reviews/modify").stream().noneMatch(r -> "POST".equals(r.method)));
    }
}
