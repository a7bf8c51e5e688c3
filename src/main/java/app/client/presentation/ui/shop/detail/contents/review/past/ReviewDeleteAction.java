/*
 * Forwards a delete tap on a review to the presenter's onDeleteClicked.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** The member's own review's delete button: asks first. */
public class ReviewDeleteAction implements ReviewAdapterDelegate.ReviewSelectListener {

    private final ShopReviewPastListActivity activity;

    public ReviewDeleteAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewAction(ReviewPhotoData item) {
        // onDeleteClicked only hands the reviewId to view.openShopReview; the request that removes
        // the review is the presenter's separate deleteReview.
        activity.presenter.onDeleteClicked(item);
    }
}
