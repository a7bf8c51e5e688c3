/*
 * Shows the camera tile in the photo-writing list. The delegate claims CameraPhotoItem entries,
 * inflates the shared photo tile layout, and on each bind sets the item's drawable and the current
 * click listener. The listener is held by the delegate and read at bind time, not at click time.
 */
package com.privalio.presentation.ui.reviewwrite.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.reviewwrite.model.CameraPhotoItem;
import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

import java.util.List;

public class CameraPhotoSelectorAdapterDelegate extends ListItemAdapterDelegate<CameraPhotoItem, ListItem, CameraPhotoSelectorAdapterDelegate.ViewHolder> {

    /**
     * Shared by every tile this delegate binds; may be null, in which case the tile gets no
     * handler.
     */
    private View.OnClickListener clickListener;

    /**
     * Every tile bound after this call uses the new listener; until one is set, a tile has no
     * click handler.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ReviewPhotoThumbnailView imageView;

        @BindView(R.id.delete_button)
        ImageButton deleteButton;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The same layout also serves the removable photo thumbnails, so this holder centres
            // the icon and hides the delete button itself.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Claims only CameraPhotoItem entries, regardless of their position in the list.
        return item instanceof CameraPhotoItem;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.viewholder_review_write_photo_imageview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final CameraPhotoItem item, final ViewHolder holder, final List<Object> payloads) {
        holder.imageView.setImageResource(item.getImageResId());
        // The listener receives only the clicked view; no item or position is passed along, so the
        // item has to be found through the view.
        holder.imageView.setOnClickListener(clickListener);
    }
}
