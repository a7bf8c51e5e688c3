/*
 * Shows each chosen ReviewPhoto as a removable thumbnail in the photo-writing list. The delegate
 * inflates the tile layout shared with the picker and camera tiles, shows the delete button, and
 * on each bind loads the photo's image. A tap on the delete button reports that bind's photo to
 * the delete listener held by the delegate; removing the photo is left to the listener.
 */
package com.privalio.presentation.ui.reviewwrite.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

import java.util.List;

public class PhotoThumbnailAdapterDelegate extends ListItemAdapterDelegate<ReviewPhoto, ListItem, PhotoThumbnailAdapterDelegate.ViewHolder> {

    private OnDeleteListener deleteListener;

    /**
     * Receives the photo whose delete button was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(ReviewPhoto photo);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ReviewPhotoThumbnailView reviewPhotoThumbnailView;

        @BindView(R.id.delete_button)
        ImageButton deleteButton;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Unlike the picker and camera tiles, which share this layout, photo tiles keep the
            // delete button visible.
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof ReviewPhoto;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.viewholder_review_write_photo_imageview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final ReviewPhoto item, final ViewHolder holder, final List<Object> payloads) {
        // The thumbnail is made clickable on every bind.
        holder.reviewPhotoThumbnailView.loadImage(item.getImage(), 0);
        holder.reviewPhotoThumbnailView.setClickable(true);
        // Each bind replaces the button's listener, so a recycled holder reports its current
        // photo. The delegate's listener is read at tap time, so one set after binding still
        // applies, and a tap with no listener set does nothing.
        holder.deleteButton.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDelete(item);
            }
        });
    }
}
