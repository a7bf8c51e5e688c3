/*
 * Renders the review list header with the total review count, a photo-only filter, and two sort
 * choices, by registration date and by helpfulness. Each bind styles both sort labels from the
 * item's selected flags, sets whether each control is enabled, and attaches click handlers that
 * report to the listener. A sort click restyles both labels at once, the tapped one as selected
 * and the other as default, before the listener is told. The header therefore shows the new choice
 * before any rebind from new item state.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.item.ReviewHeaderItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class ReviewHeaderAdapterDelegate extends ListItemAdapterDelegate<ReviewHeaderItem, RecyclerItem, ReviewHeaderAdapterDelegate.ReviewHeaderViewHolder> {

    /**
     * Set once in the constructor; receives all sort and filter taps from every bound header.
     */
    private ReviewContract.ReviewHeaderListener listener;

    public ReviewHeaderAdapterDelegate(ReviewContract.ReviewHeaderListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(RecyclerItem item, List<RecyclerItem> items, int position) {
        return item instanceof ReviewHeaderItem;
    }

    @Override
    public ReviewHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.fragment_shop_detail_review_list_view_header_sort_and_filter, parent, false);

        ReviewHeaderViewHolder holder = new ReviewHeaderViewHolder(v);

        return holder;
    }

    @Override
    protected void onBindViewHolder(ReviewHeaderItem item, ReviewHeaderViewHolder holder, List<Object> payloads) {
        // Each bind method sets its own control's state and handler, so the order here only
        // affects which handler is attached first.
        bindRegDateOrder(item, holder);
        bindHelpfulOrder(item, holder);
        bindPhotoFilter(item, holder);
        bindCount(item, holder);
    }

    private void bindRegDateOrder(ReviewHeaderItem item, ReviewHeaderViewHolder holder) {
        final Context context = holder.orderByRegDateTextView.getContext();

        // The style comes from the item on every bind, which overwrites any style an earlier click
        // left on this recycled holder.
        if (item.isOrderByRegDateSelected()) {
            holder.orderByRegDateTextView.setTextAppearance(context, R.style.AppTextAppearance_Sort_Selected);
        } else {
            holder.orderByRegDateTextView.setTextAppearance(context, R.style.AppTextAppearance_Sort_Default);
        }

        // A disabled label does not respond to taps, so the item can block this sort choice.
        holder.orderByRegDateTextView.setEnabled(item.isOrderByRegDateEnabled());

        // The click restyles both labels directly so the selection shows without waiting for a
        // rebind; the listener is told last.
        holder.orderByRegDateTextView.setOnClickListener(v -> {
            holder.orderByRegDateTextView.setTextAppearance(v.getContext(), R.style.AppTextAppearance_Sort_Selected);
            holder.orderByHelpfulTextView.setTextAppearance(v.getContext(), R.style.AppTextAppearance_Sort_Default);

            listener.onOrderByRegDateClick();
        });
    }

    private void bindHelpfulOrder(ReviewHeaderItem item, ReviewHeaderViewHolder holder) {
        final Context context = holder.orderByHelpfulTextView.getContext();

        // Same rule as the date label: the item decides the style on every bind.
        if (item.isOrderByHelpfulSelected()) {
            holder.orderByHelpfulTextView.setTextAppearance(context, R.style.AppTextAppearance_Sort_Selected);
        } else {
            holder.orderByHelpfulTextView.setTextAppearance(context, R.style.AppTextAppearance_Sort_Default);
        }

        holder.orderByHelpfulTextView.setEnabled(item.isOrderByHelpfulEnabled());

        // Mirrors the date handler with the roles swapped: this label becomes selected and the
        // date label goes back to default.
        holder.orderByHelpfulTextView.setOnClickListener(v -> {
            holder.orderByHelpfulTextView.setTextAppearance(v.getContext(), R.style.AppTextAppearance_Sort_Selected);
            holder.orderByRegDateTextView.setTextAppearance(v.getContext(), R.style.AppTextAppearance_Sort_Default);

            listener.onOrderByHelpfulClick();
        });
    }

    private void bindPhotoFilter(ReviewHeaderItem item, ReviewHeaderViewHolder holder) {
        holder.photoFilterCheckBox.setEnabled(item.isPhotoFilterEnabled());
        // setChecked does not fire the OnClickListener, so restoring the item's state here is not
        // reported to the listener.
        holder.photoFilterCheckBox.setChecked(item.isPhotoFilterChecked());
        // A CheckBox toggles before its click listener runs, so the listener receives the new
        // checked state; for example, tapping an unchecked box reports true.
        holder.photoFilterCheckBox.setOnClickListener(v -> listener.onPhotoFilterClick(holder.photoFilterCheckBox.isChecked()));
    }

    private void bindCount(ReviewHeaderItem item, ReviewHeaderViewHolder holder) {
        // Same pattern as the no-latest-review row: the count is formatted into the resource
        // pattern and parsed as HTML.
        String reviewCountString = holder.reviewCountTextView.getResources().getString(R.string.review_total_count_notice);
        CharSequence reviewCountText = Html.fromHtml(String.format(reviewCountString, item.getTotalCount()));
        holder.reviewCountTextView.setText(reviewCountText);
    }

    public static class ReviewHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.review_total_count_notice)
        TextView reviewCountTextView;
        @BindView(R.id.order_by_regdate_textview)
        public TextView orderByRegDateTextView;
        @BindView(R.id.order_by_helpful_textview)
        public TextView orderByHelpfulTextView;
        @BindView(R.id.photo_filter_imagebutton)
        public CheckBox photoFilterCheckBox;

        public ReviewHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
