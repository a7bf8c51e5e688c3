/*
 * A bridge from the reply adapter's block-reason click to the removed review delegate's
 * removedReviewListener, passing the tapped reply on unchanged.
 */
package app.client.presentation.ui.shop.detail.contents.review.adapterdelegate;

import com.app.client.ui.review.reply.CeoReplyItem;
import com.privalio.presentation.ui.review.adapter.CeoReplyAdapter;
import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.RemovedReviewAdapterDelegate;

/** The owner replies under a removed review: hands a blocked reply's question mark to the delegate's listener. */
public class CeoReplyClickListener implements CeoReplyAdapter.OnBlockReasonClickListener {

    private final RemovedReviewAdapterDelegate delegate;

    public CeoReplyClickListener(RemovedReviewAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBlockReasonClick(CeoReplyItem reply) {
        // The delegate's field is read on each click, so a listener set after this bridge was made
        // still hears taps; a null listener drops them.
        if (delegate.removedReviewListener != null) {
            delegate.removedReviewListener.onBlockReasonClicked(reply);
        }
    }
}
