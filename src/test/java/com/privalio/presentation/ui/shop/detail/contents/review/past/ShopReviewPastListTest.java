/*
 * Robolectric tests run ShopReviewPastListActivity against a StubServer that records each request
 * to shop/review_past_list. Answers arrive off the main thread, so each test opens the activity
 * and waits, through await, until rows beyond the header arrive. The first test reaches the
 * activity through the review tab's load-more row and follows a review to UserReviewActivity. The
 * second taps the header's sort and photo filter and reads the request parameters. The third saves
 * a login, removes the user's own review through the confirm dialog, and refreshes.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.past;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.client.presentation.ui.shop.detail.contents.review.model.RemovedReview;
import app.client.presentation.ui.shop.detail.contents.review.model.ReviewListFilter;
import app.client.presentation.ui.shop.detail.contents.review.past.PastReviewLoadMoreListener;
import app.client.presentation.ui.shop.detail.contents.review.past.ReviewPastInjector;
import app.core.presentation.review.user.item.UserReviewSummaryItem;
import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.user.UserReviewActivity;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.ReviewLoadMoreAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.item.ReviewLoadMoreItem;
import com.privalio.presentation.ui.user.login.LoginRequest;
import com.privalio.presentation.ui.user.login.LoginSession;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.server.StubServer;

/** Past reviews: the review tab's past reviews row opens the shop's past reviews from the stand-in, a row its writer's reviews; their sort and filter, the writer's removal. */
@RunWith(RobolectricTestRunner.class)
public class ShopReviewPastListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // reset runs before every test, so requests() and last() see only this test's calls.
        server = StubServer.start();
        server.reset();
    }

    @After
    public void tearDown() {
        // The removal test saves a login; clearing it here keeps later tests logged out.
        LoginSession.clear(RuntimeEnvironment.getApplication());
    }

    @Test
    public void reviewTabsPastReviewsRowOpensThePastReviewsOfTheShop() {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // The delegate is driven outside any list: a holder is created with a throwaway
        // FrameLayout parent and bound by hand, which is enough to click its button.
        ReviewLoadMoreAdapterDelegate row = new ReviewLoadMoreAdapterDelegate();
        row.setListener(new PastReviewLoadMoreListener(tab, 1000001L, false));
        ListDelegationAdapter<List<RecyclerItem>> rows = new ListDelegationAdapter<>(row);
        rows.setItems(Collections.singletonList(new ReviewLoadMoreItem()));
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(tab), rows.getItemViewType(0));
        rows.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.review_load_more_button).performClick();

        // The listener started an activity from tab, and its intent opens the list for shop
        // 1000001.
        ShopReviewPastListActivity activity = open(shadowOf(tab).getNextStartedActivity());


        // Item 0 is the filter header, followed by one row per review in the server's order.
        List<ListItem> items = activity.adapter.items;
        assertTrue(items.get(0) instanceof ReviewListFilter);
        assertEquals("[101, 102, 103, 104]", ids(items).toString());
        ReviewPhotoData first = (ReviewPhotoData) items.get(1);
        assertEquals("Ordered it every Friday last spring.", first.content);
        assertEquals("Thanks for coming back!", first.ceoReplies.get(0).content);
        // Index 3 is review 103, which comes back removed: its text becomes the
        // past_review_removed string, but the shop's reply is kept.
        RemovedReview removed = (RemovedReview) items.get(3);
        assertEquals(activity.getString(R.string.past_review_removed), removed.content);
        assertEquals("Sorry about that, we changed our oil.", removed.ceoReplies.get(0).content);
        // The first recorded request carries the listener's shop number as a string.
        assertEquals("1000001", server.requests("shop/review_past_list").get(0).param("shop"));
        assertEquals(activity.getString(R.string.past_review_load_more), activity.privalioToolbar.getTitleTextView().getText().toString());
        assertTrue(((TextView) activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentTextView))
                .getText().toString().startsWith("Ordered it"));

        // the writer's reviews, opened from the past review
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleRightArrowImageView).performClick();
        // The click only records the started intent, so UserReviewActivity is built from it here.
        UserReviewActivity kim = Robolectric.buildActivity(UserReviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> kim.adapter.getItemCount() > 1);
        assertEquals(3, kim.adapter.getItemCount());     // her summary and her two reviews
        assertEquals("kim", ((UserReviewSummaryItem) kim.adapter.getItems().get(0)).nickname);
    }

    @Test
    public void headerSortsAndFiltersTheList() {
        ShopReviewPastListActivity activity = open();

        // The header sits at adapter position 0. Tapping lowest rating sends a new request with
        // order RATING_ASC, and the rows reorder from [101, 102, 103, 104] to [102, 103, 101,
        // 104].
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.orderByLowestRatingTextView).performClick();
        await(() -> ids(activity.adapter.items).toString().equals("[102, 103, 101, 104]"));
        assertEquals("RATING_ASC", last().param("order"));

        // The photo filter is sent together with the current sort, so order stays RATING_ASC while
        // filter is photo, and only review 101 remains.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photoFilterCheckBox).performClick();
        await(() -> ids(activity.adapter.items).toString().equals("[101]"));
        assertEquals("photo", last().param("filter"));
        assertEquals("RATING_ASC", last().param("order"));
    }

    @Test
    public void onlyTheWriterMayRemoveAPastReview() throws Exception {
        // The saved login writes review 101, so only that row allows removal.
        LoginSession.save(RuntimeEnvironment.getApplication(), new LoginRequest().login("kim@example.com", "pass1234"));
        ShopReviewPastListActivity activity = open();
        ReviewPhotoData mine = (ReviewPhotoData) activity.adapter.items.get(1);
        assertTrue(mine.canDelete);
        assertFalse(((ReviewPhotoData) activity.adapter.items.get(2)).canDelete);

        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteButton).performClick();
        // Idling lets the confirm dialog show before it is read back from ShadowDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming takes 101 out of the shown rows, leaving [102, 103, 104].
        await(() -> !ids(activity.adapter.items).contains(101L));

        assertEquals("[102, 103, 104]", ids(activity.adapter.items).toString());
        // After a refresh the list again holds five items, the header and four reviews, and 101
        // now comes back as a RemovedReview.
        activity.presenter.refresh();
        await(() -> activity.adapter.items.size() == 5);
        assertTrue(activity.adapter.items.get(1) instanceof RemovedReview);
    }

    /**
     * This opens the default list for shop 1000001 through the injector's own intent builder.
     */
    private ShopReviewPastListActivity open() {
        return open(ReviewPastInjector.intent(RuntimeEnvironment.getApplication(), 1000001L, false));
    }

    private ShopReviewPastListActivity open(Intent intent) {
        ShopReviewPastListActivity activity = Robolectric.buildActivity(ShopReviewPastListActivity.class, intent).setup().get();
        // It waits for more than the header row, so callers start with reviews loaded.
        await(() -> activity.adapter.items.size() > 1);
        return activity;
    }

    /**
     * This is the latest request to the list endpoint; it throws IndexOutOfBoundsException if none
     * was made.
     */
    private StubServer.Request last() {
        List<StubServer.Request> requests = server.requests("shop/review_past_list");
        return requests.get(requests.size() - 1);
    }

    /**
     * This keeps only review rows, live and removed, and maps them to their ids; dropping the
     * header lets the result compare directly with the expected order strings.
     */
    private static List<Long> ids(List<ListItem> items) {
        return items.stream().filter(i -> i instanceof ReviewPhotoData || i instanceof RemovedReview)
                .map(i -> i instanceof ReviewPhotoData ? ((ReviewPhotoData) i).reviewId : ((RemovedReview) i).reviewId)
                .collect(Collectors.toList());
    }

    /** Runs the main looper until [done] holds (answers come on the io scheduler), at most 3 s. */
    private static void await(BooleanSupplier done) {
        // The wait ends quietly after 3 s, so a condition that never held shows up as the next
        // assertion failing rather than here.
        long end = System.currentTimeMillis() + 3000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // This restores the interrupt flag and stops waiting at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle runs the work queued by the same answer that met the condition, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
