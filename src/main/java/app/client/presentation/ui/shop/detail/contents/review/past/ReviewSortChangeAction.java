/*
 * Forwards a sort change from the list header's filter-and-sort adapter delegate to the presenter.
 * It passes both the previous filter and the newly chosen one unchanged, and decides nothing
 * itself.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.client.presentation.ui.shop.detail.contents.review.model.ReviewListFilter;

import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.ReviewListFilterAndSortAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** One of the header's sorts was tapped. */
public class ReviewSortChangeAction implements ReviewListFilterAndSortAdapterDelegate.OnSortChangeListener {

    private final ShopReviewPastListActivity activity;

    public ReviewSortChangeAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(ReviewListFilter oldItem, ReviewListFilter newItem) {
        activity.presenter.onSortChanged(oldItem, newItem);
    }
}
