/*
 * A refresh listener for review rows: when a row asks, the whole list reloads from the first page
 * under the current sort and filter.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** A review row asks for the list again (its block or report notice). */
public class ReviewMoreAction implements ReviewAdapterDelegate.ReviewRefreshListener {

    private final ShopReviewPastListActivity activity;

    public ReviewMoreAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.refresh();
    }
}
