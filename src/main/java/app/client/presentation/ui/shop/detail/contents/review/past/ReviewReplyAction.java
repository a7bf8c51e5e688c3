/*
 * Passes the review id that the list's adapter reports straight to the screen's presenter through
 * onBlockReasonClicked. Whatever is shown in response is left to the presenter.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** The question mark of an owner's blocked reply under a review. */
public class ReviewReplyAction implements ReviewAdapterDelegate.ReviewIdListener {

    private final ShopReviewPastListActivity activity;

    public ReviewReplyAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewIdSelected(long reviewId) {
        activity.presenter.onBlockReasonClicked(reviewId);
    }
}
