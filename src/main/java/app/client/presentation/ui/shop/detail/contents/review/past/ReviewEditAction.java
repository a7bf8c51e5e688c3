/*
 * Forwards a modify tap on a review to the presenter.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** A review's modify button: past reviews can't be changed, which the screen says. */
public class ReviewEditAction implements ReviewAdapterDelegate.ReviewSelectListener {

    private final ShopReviewPastListActivity activity;

    public ReviewEditAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewAction(ReviewPhotoData item) {
        // onModifyClicked opens the review report view for this review and shop with the read-only
        // text, not an editor.
        activity.presenter.onModifyClicked(item);
    }
}
