package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.review.ReviewContract;
import com.privalio.presentation.ui.shop.detail.contents.review.item.ReviewWriteItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

/**
 * Delegate for the single "write a review" row in the review list; it claims only ReviewWriteItem
 * entries.
 */
public class ReviewWriteAdapterDelegate
        extends ListItemAdapterDelegate<ReviewWriteItem, RecyclerItem, ReviewWriteAdapterDelegate.ReviewWriteViewHolder> {
    /**
     * Receives the click from every bound row; it is set once in the constructor and never
     * replaced.
     */
    private final ReviewContract.WriteReviewListener writeReviewListener;

    public ReviewWriteAdapterDelegate(ReviewContract.WriteReviewListener writeReviewListener) {
        super();
        this.writeReviewListener = writeReviewListener;
    }

    /**
     * Type check only: list contents and position are ignored, so every ReviewWriteItem in the
     * list gets this delegate's layout.
     */
    @Override
    protected boolean isWriteReviewItem(RecyclerItem item, List<RecyclerItem> items, int position) {
        return item instanceof ReviewWriteItem;
    }

    @Override
    public ReviewWriteViewHolder createViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView; attaching here
        // would make the view be added twice.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_review_write, parent, false);
        return new ReviewWriteViewHolder(view);
    }

    /**
     * Payloads are ignored, so a partial rebind sets the same listener again. Nothing from the
     * item is shown, so only the click needs wiring.
     */
    @Override
    protected void bindWriteReviewItem(ReviewWriteItem item, ReviewWriteViewHolder holder, List<Object> payloads) {
        // The listener is replaced on each bind, so a recycled holder never keeps a second
        // handler.
        holder.writeReviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeReviewListener.onWriteReviewClick();
            }
        });
    }

    /**
     * The button is bound through ButterKnife, so the binding class must find the view id in
     * item_shop_review_write.
     */
    public static class ReviewWriteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_detail_review_write_button) View writeReviewView;

        public ReviewWriteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
