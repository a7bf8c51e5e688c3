/*
 * Renders the summary row of the user's reviews inside a delegate-based list adapter.
 * isForViewType picks items that are MyReviewSummary, and onCreateViewHolder inflates the summary
 * layout into a holder bound through ButterKnife. onBindViewHolder writes the formatted review
 * count and attaches a GuideClickListener to the guide question icon. That listener is built from
 * this delegate, the value 300, the summary and the holder. The owner stores its
 * OnGuideClickListener callback in guideListener.
 */
package com.privalio.presentation.ui.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.model.ListItem;
import com.app.client.ui.review.list.summary.MyReviewSummary;
import com.app.client.ui.review.listeners.GuideClickListener;
import com.renrinex.R;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class MyReviewSummaryAdapterDelegate extends AbsListItemAdapterDelegate<MyReviewSummary, ListItem, MyReviewSummaryAdapterDelegate.ViewHolder> {
    public MyReviewSummaryAdapterDelegate.OnGuideClickListener guideListener;

    @Override
    public MyReviewSummaryAdapterDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_review_summary, parent, false);
        return new MyReviewSummaryAdapterDelegate.ViewHolder(view);
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Only the item's type decides; the list and position are not consulted.
        return item instanceof MyReviewSummary;
    }

    @Override
    public void onBindViewHolder(final MyReviewSummary summary, final MyReviewSummaryAdapterDelegate.ViewHolder holder, List<Object> payloads) {
        String format = holder.itemView.getContext().getString(R.string.my_review_count_format);
        Object[] args = new Object[]{summary.reviewCount};
        // For example, if the resource were "My reviews %s" and reviewCount were 5, the row would
        // show "My reviews 5"; the default locale is used.
        String myReviewCount = String.format(format, args);
        holder.myReviewCountTextView.setText(myReviewCount);
        // A fresh listener replaces the previous one on each bind, so a recycled holder always
        // refers to the summary it currently shows.
        holder.reviewModifyGuideQuestionImageView.setOnClickListener(new GuideClickListener(this, 300, summary, holder));
    }

    public interface OnGuideClickListener {
        void onGuideClick(MyReviewSummary summary, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.myReviewCountTextView)
        public TextView myReviewCountTextView;
        @BindView(R.id.reviewModifyGuideQuestionImageView)
        public ImageView reviewModifyGuideQuestionImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
