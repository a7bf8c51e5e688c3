/*
 * Passes a tapped blocked reply on to the presenter as its review id.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.client.presentation.listener.RemovedReviewListener;

import com.app.client.ui.review.reply.CeoReplyItem;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** The question mark of an owner's blocked reply under a removed review. */
public class ReviewFilterAction implements RemovedReviewListener {

    private final ShopReviewPastListActivity activity;

    public ReviewFilterAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlockReasonClicked(CeoReplyItem reply) {
        // Every reply carries its review's id because the presenter stamps it on each reply it
        // builds; the presenter then opens the review report with the reply-blocked text.
        activity.presenter.onBlockReasonClicked(reply.reviewId);
    }
}
