/*
 * Runs the review write screen as a real activity started from its intent, and fills in the rating
 * and text through the fragment's own views. Each write is checked twice: by what was posted to
 * the stub server, and by reading the review back afterwards. The main test reads it back through
 * three paths: the member's review list view model, a plain HTTP request for the product's
 * reviews, and the photo review list view model. The other tests cover a text refused on the
 * device before any request is made, and refusals whose message comes from the server.
 */
package com.lantatia.presentation.review.write;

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
import com.lantatia.domain.usecase.GetPhotoReviewsUseCase;
import com.lantatia.domain.usecase.UseCases;
import com.lantatia.presentation.review.list.photo.log.BMartPhotoReviewListAppLogger;
import com.lantatia.presentation.review.list.photo.mapper.PhotoReviewListMapper;
import com.lantatia.presentation.review.list.photo.viewmodel.BMartPhotoReviewListViewModel;
import com.lantatia.presentation.review.list.photo.viewmodel.PhotoReviewListUseCase;
import com.lantatia.logger.DevLogger;
import com.lantatia.presentation.review.my.list.item.ReviewListItem;
import com.lantatia.presentation.review.my.list.log.BMartMyReviewListAppLogger;
import com.lantatia.presentation.review.my.list.mapper.ReviewListMapper;
import com.lantatia.presentation.review.my.list.usecase.ReviewListUseCase;
import com.lantatia.presentation.review.my.list.viewmodel.BMartMyReviewListViewModel;
import com.lantatia.presentation.review.write.model.BMartReviewWriteArgs;
import com.lantatia.presentation.review.write.view.BMartReviewWriteActivity;
import com.renrinex.R;

import module.bmart.ui.review.write.view.ReviewWriteFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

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

/**
 * A review written on the write screen (started by its intent with the order and product) is posted to the
 * stand-in, which keeps it: it shows in the member's reviews, the product's reviews and, with its photo, the product's
 * photo reviews. Then the rules the screen rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class ReviewWriteTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        MartBackend.current.reload();
        UseCases.executor = Runnable::run;
        // Page requests also run inline, because the photo review list loads through them.
        PageRequests.executor = Runnable::run;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The args are packed into the intent's extras by ArgsLazy, the way the screen reads them
     * back. setup() carries the activity through creation to resume, and the fragment is then
     * found in fragmentContainer. The order id 7001 is fixed; only the product id varies.
     */
    private static ReviewWriteFragment open(long productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BMartReviewWriteActivity.class)
                .putExtras(ArgsLazy.Companion.toBundle(new BMartReviewWriteArgs("orderHistory", 7001L, productId)));
        BMartReviewWriteActivity activity = Robolectric.buildActivity(BMartReviewWriteActivity.class, intent).setup().get();
        idle();
        return (ReviewWriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Sets the rating and text directly on the fragment's views and then clicks submit; the idle
     * at the end lets the inline request and any main-thread work finish.
     */
    private static void write(ReviewWriteFragment page, float stars, String text) {
        page.ratingBar.setRating(stars);
        page.editTextReview.setText(text);
        page.buttonSubmit.performClick();
        idle();
    }

    @Test
    public void aWrittenReviewIsKeptAndShowsWithTheMembersReviews() throws Exception {
        ReviewWriteFragment page = open(502L);
        assertEquals("How was your order?", page.textViewTitle.getText().toString());
        assertEquals("Brown eggs 10", page.textViewProductName.getText().toString());

        // The photo picker's answer (request 1011): one photo of the device.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected on Activity, so it is reached by reflection to hand the
        // activity a picker result carrying one image URI.
        result.setAccessible(true);
        result.invoke(page.requireActivity(), 1011, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("INTENT_IMAGE_LIST_DATA_KEY", new ArrayList<>(Arrays.asList("content://media/photo/7"))));
        write(page, 4f, "Big eggs, well packed.");

        Activity screen = page.requireActivity();
        // A successful post finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String sent = server.requests("v1/reviews").get(0).body;
        assertTrue(sent, sent.contains("\"rating\":4"));

        BMartMyReviewListViewModel mine = new BMartMyReviewListViewModel(new DevLogger(), new ReviewListUseCase(),
                new ReviewListMapper(), new BMartMyReviewListAppLogger());
        mine.refresh();
        idle();
        // The new review is read at position 1 of the member's list and cast to ReviewListItem;
        // that index and cast break if rows before it change.
        ReviewListItem newest = (ReviewListItem) mine.getEventBus().getItems().getValue().get(1);
        assertEquals(502L, newest.getProductId());
        assertEquals("Big eggs, well packed.", newest.getContent());
        // Reading the product's reviews over HTTP, past any view model, shows that the server
        // itself kept the review.
        String productReviews = new String(new java.net.URL("http://mart.orderapp.example/v1/reviews?productId=502")
                .openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(productReviews, productReviews.contains("Big eggs, well packed."));

        // The product's photo reviews show it with its photo.
        BMartPhotoReviewListViewModel photos = new BMartPhotoReviewListViewModel(new DevLogger(),
                new PhotoReviewListUseCase(new GetPhotoReviewsUseCase()), new PhotoReviewListMapper(), new BMartPhotoReviewListAppLogger());
        photos.loadNextPage(502L);
        idle();
        PhotoReviewListMapper.Row row = (PhotoReviewListMapper.Row) photos.getViewState().getPhotoReviews().getValue().get(0);
        // Matching this id with the one from the member's list ties both reads to the same review.
        // A total of 1 means only the new review has a photo for product 502.
        assertEquals(newest.getReviewId(), row.getItems().get(0).getId());
        assertEquals("content://media/photo/7", row.getItems().get(0).getImageUrl());
        assertEquals(1, photos.getTotalCount());
    }

    @Test
    public void aTextUnderTenCharactersIsNotSent() {
        ReviewWriteFragment page = open(502L);
        // "Good" has 4 characters, under the 10 the screen requires.
        write(page, 5f, "Good");

        assertEquals("Please write at least 10 characters.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("v1/reviews").isEmpty());
        assertFalse(page.requireActivity().isFinishing());
    }

    @Test
    public void aReviewWithoutStarsIsRefusedWithTheServersMessage() {
        ReviewWriteFragment page = open(502L);
        // A rating of 0 stars passes the device's text check; the refusal text is the server's.
        write(page, 0f, "No stars for these eggs.");

        assertEquals("Please give the product 1 to 5 stars.", ShadowToast.getTextOfLatestToast());
        assertFalse(page.requireActivity().isFinishing());
    }

    @Test
    public void aProductReviewedBeforeIsRefused() {
        // Product 501 is one the server's data already holds a review for.
        ReviewWriteFragment page = open(501L);
        write(page, 5f, "Milk again, still fresh.");

        assertEquals("You have already reviewed this product.", ShadowToast.getTextOfLatestToast());
    }
}
