/*
 * Shows a confirmation alert for one review, identified by reviewSeq, before asking the presenter
 * to delete it.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import androidx.appcompat.app.AlertDialog;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;
import com.renrinex.R;

/** Asks the member whether to remove their review; yes removes it. */
public class ReviewShopAction implements Runnable {

    private final ShopReviewPastListActivity activity;
    private final long reviewSeq;

    public ReviewShopAction(ShopReviewPastListActivity activity, long reviewSeq) {
        this.activity = activity;
        this.reviewSeq = reviewSeq;
    }

    @Override
    public void run() {
        // Only the OK button calls deleteReview. Cancel has no listener and just closes the
        // dialog, leaving the review untouched.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.past_review_delete_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.presenter.deleteReview(reviewSeq))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
