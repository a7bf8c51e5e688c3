/*
 * Renders the row shown when there are no latest reviews: a notice with the total review count and
 * a button. The delegate claims NoLatestReviewItem entries and inflates the row layout for each
 * new holder. On each bind it attaches the button's click handler, which calls the listener's
 * onIfWonderClick, and fills the count text from the item.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.item.NoLatestReviewItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class NoLatestReviewAdapterDelegate extends ListItemAdapterDelegate<NoLatestReviewItem, RecyclerItem, NoLatestReviewAdapterDelegate.NoLatestReviewViewHolder> {

    /**
     * Set once in the constructor and called from every bound button.
     */
    private ReviewContract.NoLatestReviewListener listener;

    public NoLatestReviewAdapterDelegate(ReviewContract.NoLatestReviewListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(RecyclerItem item, List<RecyclerItem> items, int position) {
        return item instanceof NoLatestReviewItem;
    }

    @Override
    public NoLatestReviewViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_no_latest_review, parent, false);
        NoLatestReviewViewHolder holder = new NoLatestReviewViewHolder(v);
        return holder;
    }

    @Override
    protected void onBindViewHolder(NoLatestReviewItem item, NoLatestReviewViewHolder holder, List<Object> payloads) {
        // The button handler does not depend on the item, so the order of these two calls does not
        // matter.
        bindButton(holder);
        bindCount(item, holder);
    }

    private void bindButton(NoLatestReviewViewHolder holder) {
        // Setting the handler on each bind replaces any earlier one, so a recycled holder never
        // holds more than one.
        holder.ifWonderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIfWonderClick();
            }
        });
    }

    private void bindCount(NoLatestReviewItem item, NoLatestReviewViewHolder holder) {
        // The string resource is a format pattern; String.format puts the total count into its
        // placeholder, and Html.fromHtml parses the result so that markup in the resource styles
        // the text.
        String reviewCountString = holder.latestReviewCountView.getResources().getString(R.string.review_total_count_notice);
        CharSequence reviewCountText = Html.fromHtml(String.format(reviewCountString, item.getTotalCount()));
        holder.latestReviewCountView.setText(reviewCountText);
    }

    public static class NoLatestReviewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_latest_review_total_count_notice)
        TextView latestReviewCountView;

        @BindView(R.id.buttonIfWonder)
        public Button ifWonderButton;

        public NoLatestReviewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
