/*
 * Renders a removed review as one row of a delegate-based RecyclerView adapter. isForViewType
 * claims every RemovedReview item, and onCreateViewHolder inflates the row and binds its views
 * through the holder. onBindViewHolder then fills in the circular user photo, the text and an
 * optional nested list of CEO replies. The nested list keeps one CeoReplyAdapter per holder, which
 * is created on the first bind and reused afterwards.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.adapterdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.ui.review.adapter.CeoReplyAdapter;
import com.renrinex.R;

import com.privalio.presentation.model.ListItem;
import app.client.presentation.listener.RemovedReviewListener;
import app.client.presentation.ui.shop.detail.contents.review.adapterdelegate.CeoReplyClickListener;
import app.client.presentation.ui.shop.detail.contents.review.model.RemovedReview;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class RemovedReviewAdapterDelegate extends AbsListItemAdapterDelegate<RemovedReview, ListItem, RemovedReviewAdapterDelegate.ViewHolder> {

    /**
     * Set by the owning screen; the past-review activity assigns a ReviewFilterAction here.
     */
    public RemovedReviewListener removedReviewListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_removed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof RemovedReview;
    }

    @Override
    public void onBindViewHolder(RemovedReview removedReview, ViewHolder holder, List<Object> payloads) {
        ImageView userPhotoView = holder.userPhotoView;
        String userPhotoUrl = removedReview.userPhotoUrl;
        // The same placeholder drawable is used both while loading and when the photo request
        // fails, and the image is cropped to a circle before display.
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.thumbnail_placeholder)
                .error(R.drawable.thumbnail_placeholder)
                .transform(new CircleCrop());
        // Glide ties the request to the view's context, and loading into the same ImageView
        // replaces any request left from an earlier bind of this recycled holder.
        Glide.with(userPhotoView.getContext())
                .load(userPhotoUrl)
                .apply(options)
                .into(userPhotoView);
        holder.contentTextView.setText(removedReview.content);
        // A review with no replies hides the nested list entirely; ceoReplies must not be null, or
        // isEmpty() throws a NullPointerException.
        if (removedReview.ceoReplies.isEmpty()) {
            holder.ceoReplyRecyclerView.setVisibility(View.GONE);
        } else {
            holder.ceoReplyRecyclerView.setVisibility(View.VISIBLE);
            CeoReplyAdapter adapter;
            // Holders are recycled, so an adapter set on an earlier bind is reused; the cast holds
            // because only this method sets the adapter, always to a CeoReplyAdapter.
            if (holder.ceoReplyRecyclerView.getAdapter() != null) {
                adapter = (CeoReplyAdapter) holder.ceoReplyRecyclerView.getAdapter();
            } else {
                adapter = new CeoReplyAdapter();
                adapter.replyListener = new CeoReplyClickListener(this);
                holder.ceoReplyRecyclerView.setAdapter(adapter);
            }

            // The list reference is swapped, not copied, and every row is redrawn, since the
            // reused adapter may still show another review's replies.
            adapter.replies = removedReview.ceoReplies;
            adapter.notifyDataSetChanged();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profileImageView)
        public ImageView userPhotoView;

        @BindView(R.id.contentTextView)
        public TextView contentTextView;

        @BindView(R.id.ceoReplyRecyclerView)
        public RecyclerView ceoReplyRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
