/*
 * Opens the past reviews screen for the shop and copy mode this listener was built with.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import android.content.Context;

import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;

/**
 * The review tab's "past reviews" row (ReviewLoadMoreAdapterDelegate, viewholder_past_review_load_more):
 * opens the shop's past reviews. The tab hands it to the row's delegate with setListener.
 */
public class PastReviewLoadMoreListener implements ReviewContract.ReviewLoadMoreListener {

    private final Context context;
    private final long shopId;
    private final boolean copyMode;

    public PastReviewLoadMoreListener(Context context, long shopId, boolean copyMode) {
        this.context = context;
        this.shopId = shopId;
        this.copyMode = copyMode;
    }

    @Override
    public void onLoadMoreClick() {
        // The intent carries both values under ReviewPastInjector's extra keys, and inject reads
        // them back when the screen starts.
        context.startActivity(ReviewPastInjector.intent(context, shopId, copyMode));
    }
}
