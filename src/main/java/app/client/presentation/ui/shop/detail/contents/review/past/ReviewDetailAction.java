/*
 * A filter-change listener that forwards the header's old and new filter rows to the presenter.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.client.presentation.ui.shop.detail.contents.review.model.ReviewListFilter;

import com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate.ReviewListFilterAndSortAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** The header's photo filter was tapped. */
public class ReviewDetailAction implements ReviewListFilterAndSortAdapterDelegate.OnFilterChangeListener {

    private final ShopReviewPastListActivity activity;

    public ReviewDetailAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(ReviewListFilter oldItem, ReviewListFilter newItem) {
        // The presenter sets newItem's photo flag to the opposite of oldItem's, swaps the header
        // row, stores newItem as the filter and reloads from offset 0.
        activity.presenter.onPhotoFilterChanged(oldItem, newItem);
    }
}
