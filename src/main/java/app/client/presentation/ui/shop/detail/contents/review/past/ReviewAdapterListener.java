/*
 * Forwards a tap on a review's writer to the presenter, which opens the reply dialog with the
 * review's nickname and its id as a string.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** A review's writer (photo or name) was tapped. */
public class ReviewAdapterListener implements ReviewAdapterDelegate.ReviewClickListener {

    private final ShopReviewPastListActivity activity;

    public ReviewAdapterListener(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewClicked(ReviewPhotoData item) {
        activity.presenter.onReviewClicked(item);
    }
}
