/*
 * On the past reviews screen, ReviewFilterAction implements this and passes on only the reply's
 * reviewId.
 */
package app.client.presentation.listener;

import com.app.client.ui.review.reply.CeoReplyItem;

/** A removed review's row: the question mark of one of its owner's blocked replies was tapped. */
public interface RemovedReviewListener {

    void onBlockReasonClicked(CeoReplyItem reply);
}
