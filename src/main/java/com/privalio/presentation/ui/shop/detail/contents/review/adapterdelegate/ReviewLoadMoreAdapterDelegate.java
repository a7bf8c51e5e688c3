/*
 * Renders the load-more button at the end of the review list and passes its taps on. It has no
 * constructor taking a listener; the listener comes from setListener instead. It may be set after
 * holders are bound, because the click handler reads the field when the tap happens.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.item.ReviewLoadMoreItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class ReviewLoadMoreAdapterDelegate extends ListItemAdapterDelegate<ReviewLoadMoreItem, RecyclerItem, ReviewLoadMoreAdapterDelegate.ViewHolder> {

    /**
     * Null until setListener runs; taps before then do nothing.
     */
    private ReviewContract.ReviewLoadMoreListener listener;

    @Override
    protected boolean isForViewType(RecyclerItem item, List<RecyclerItem> items, int position) {
        return item instanceof ReviewLoadMoreItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_past_review_load_more, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    protected void onBindViewHolder(ReviewLoadMoreItem item, ViewHolder holder, List<Object> payloads) {
        bindButton(holder);
    }

    /**
     * Replaces the listener for every holder at once, including holders already bound, because the
     * handlers read this field at tap time.
     */
    public void setListener(ReviewContract.ReviewLoadMoreListener listener) {
        this.listener = listener;
    }

    private void bindButton(ViewHolder holder) {
        holder.reviewLoadMoreButton.setOnClickListener(v -> {
            // The field is read when the tap happens, not at bind time, so a listener set or
            // replaced later still takes effect, and a null one is skipped.
            if( listener != null ) {
                listener.onLoadMoreClick();
            }
        });
    }

    /**
     * ButterKnife fills the button field in the constructor through the generated binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.review_load_more_button)
        public Button reviewLoadMoreButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
