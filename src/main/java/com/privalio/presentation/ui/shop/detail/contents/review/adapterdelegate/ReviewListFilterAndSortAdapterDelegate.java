/*
 * Draws the filter-and-sort header row of the review list and reports the user's choices upward.
 * onBindViewHolder checks the photo-filter box and highlights the sort label that matches the
 * bound filter's sortType. It then attaches click handlers that clone the filter and pass both the
 * bound filter and the copy to filterChangeListener or sortChangeListener. Sort clicks also
 * restyle all three labels from the copy, so the highlight changes before any rebind.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.client.domain.review.ReviewSortType;
import com.privalio.presentation.model.ListItem;
import app.client.presentation.ui.shop.detail.contents.review.model.ReviewListFilter;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ReviewListFilterAndSortAdapterDelegate extends AbsListItemAdapterDelegate<ReviewListFilter, ListItem, ReviewListFilterAndSortAdapterDelegate.ViewHolder> {
    /**
     * Either listener may be null; each click handler checks first, so in that case the click
     * changes nothing except the label styling.
     */
    public OnFilterChangeListener filterChangeListener;
    public OnSortChangeListener sortChangeListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_list_filter_and_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof ReviewListFilter;
    }

    @Override
    public void onBindViewHolder(ReviewListFilter reviewListFilter, ViewHolder holder, List<Object> payloads) {
        holder.photoFilterCheckBox.setChecked(reviewListFilter.isPhotoFilterEnabled());
        // The handler passes the bound filter and an unmodified clone of it, so the click never
        // changes the bound object itself.
        holder.photoFilterCheckBox.setOnClickListener(view -> {
            if (filterChangeListener != null) filterChangeListener.onFilterChanged(reviewListFilter,
                    cloneFilter(reviewListFilter));
        });

        // 최신순
        styleSortLabel(holder.orderByLatestTextView, reviewListFilter.sortType == ReviewSortType.MOST_RECENT);
        holder.orderByLatestTextView.setOnClickListener(view -> {
            // The copy is changed and the bound item is left alone, so the listener can compare
            // old and new. For example, if the filter was bound with MOST_RECENT, a tap on the
            // highest-rating label sends (MOST_RECENT, TOP_RATED) and leaves only that label
            // selected. The old item is always the one captured at bind time, even after several
            // taps.
            ReviewListFilter newFilter = cloneFilter(reviewListFilter);
            newFilter.sortType = ReviewSortType.MOST_RECENT;

            if (sortChangeListener != null) sortChangeListener.onSortChanged(reviewListFilter, newFilter);
            styleSortLabels(holder, newFilter);
        });

        // 평점 높은 순
        styleSortLabel(holder.orderByHighestRatingTextView, reviewListFilter.sortType == ReviewSortType.TOP_RATED);
        holder.orderByHighestRatingTextView.setOnClickListener(view -> {
            ReviewListFilter newFilter = cloneFilter(reviewListFilter);
            newFilter.sortType = ReviewSortType.TOP_RATED;

            if (sortChangeListener != null) sortChangeListener.onSortChanged(reviewListFilter, newFilter);
            styleSortLabels(holder, newFilter);
        });

        // 평점 낮은 순
        styleSortLabel(holder.orderByLowestRatingTextView, reviewListFilter.sortType == ReviewSortType.BOTTOM_RATED);
        holder.orderByLowestRatingTextView.setOnClickListener(view -> {
            ReviewListFilter newFilter = cloneFilter(reviewListFilter);
            newFilter.sortType = ReviewSortType.BOTTOM_RATED;

            if (sortChangeListener != null) sortChangeListener.onSortChanged(reviewListFilter, newFilter);
            styleSortLabels(holder, newFilter);
        });
    }

    /**
     * Returns null instead of throwing when clone() raises CloneNotSupportedException; the sort
     * handlers write sortType straight onto the result.
     */
    public final ReviewListFilter cloneFilter(ReviewListFilter reviewListFilter) {
        try {
            return (ReviewListFilter) reviewListFilter.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Switches between the selected and the default sort text appearance; the two-argument
     * setTextAppearance takes the context explicitly.
     */
    public final void styleSortLabel(TextView textView, boolean selected) {
        if(selected){
            textView.setTextAppearance(textView.getContext(), R.style.AppTextAppearance_Sort_Selected);
        }else{
            textView.setTextAppearance(textView.getContext(), R.style.AppTextAppearance_Sort_Default);
        }
    }

    /**
     * Exactly one label is selected when sortType is one of the three values; any other value,
     * including null, leaves all three in the default style.
     */
    public final void styleSortLabels(ViewHolder holder, ReviewListFilter item) {
        styleSortLabel(holder.orderByLatestTextView, item.sortType == ReviewSortType.MOST_RECENT);
        styleSortLabel(holder.orderByHighestRatingTextView, item.sortType == ReviewSortType.TOP_RATED);
        styleSortLabel(holder.orderByLowestRatingTextView, item.sortType == ReviewSortType.BOTTOM_RATED);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photoFilterCheckBox)
        public CheckBox photoFilterCheckBox;

        @BindView(R.id.orderByLatestTextView)
        public TextView orderByLatestTextView;

        @BindView(R.id.orderByHighestRatingTextView)
        public TextView orderByHighestRatingTextView;

        @BindView(R.id.orderByLowestRatingTextView)
        public TextView orderByLowestRatingTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFilterChangeListener {
        void onFilterChanged(ReviewListFilter oldItem, ReviewListFilter newItem);
    }

    public interface OnSortChangeListener {
        void onSortChanged(ReviewListFilter oldItem, ReviewListFilter newItem);
    }
}
