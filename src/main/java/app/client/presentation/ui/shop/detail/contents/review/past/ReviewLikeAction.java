/*
 * A bound listener that starts loading the next page when the last row of the list is bound.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** A review row was bound: the last row of the list asks for the next page (after the layout pass that binds it). */
public class ReviewLikeAction implements ReviewAdapterDelegate.ReviewBoundListener {

    private final ShopReviewPastListActivity activity;

    public ReviewLikeAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBound(ReviewPhotoData item) {
        int size = activity.adapter.items.size();
        // == compares identity, so only the exact object held last in adapter.items counts; an
        // empty list never matches.
        if (size > 0 && activity.adapter.items.get(size - 1) == item) {
            // Posting defers the load until after the current bind, because the adapter's rows
            // must not change while RecyclerView is binding.
            activity.recyclerView.post(activity::loadMoreReviews);
        }
    }
}
