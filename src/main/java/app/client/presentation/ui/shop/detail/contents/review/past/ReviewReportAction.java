/*
 * Shows the given text in a plain platform alert over the past-reviews screen, with a single OK
 * button.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import androidx.appcompat.app.AlertDialog;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** Tells the member about a review: why it or a reply is hidden, or why it can't be changed. */
public class ReviewReportAction implements Runnable {

    private final ShopReviewPastListActivity activity;
    private final long reviewSeq;
    private final long targetSeq;
    private final String comment;

    public ReviewReportAction(ShopReviewPastListActivity activity, long reviewSeq, long targetSeq, String comment) {
        this.activity = activity;
        this.reviewSeq = reviewSeq;
        this.targetSeq = targetSeq;
        this.comment = comment;
    }

    @Override
    public void run() {
        // A null or empty text shows no dialog at all. The OK button has no listener, so tapping
        // it only closes the dialog.
        if (comment == null || comment.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(comment).setPositiveButton(android.R.string.ok, null).show();
    }
}
