/*
 * Shows the tile that opens photo selection in the photo-writing list. The delegate claims
 * PhotoSelectorItem entries, inflates the same tile layout used by the camera tile and by the
 * photo thumbnails, and on each bind sets the item's drawable and the delegate's click listener.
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
import com.privalio.presentation.ui.reviewwrite.model.PhotoSelectorItem;
import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

import java.util.List;

public class PhotoSelectorAdapterDelegate extends ListItemAdapterDelegate<PhotoSelectorItem, ListItem, PhotoSelectorAdapterDelegate.ViewHolder> {

    /**
     * Read again on every bind, so holders bound before setClickListener keep whatever listener
     * they had at that time.
     */
    private View.OnClickListener clickListener;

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
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The shared layout carries a delete button, which makes no sense on a picker tile, so
            // it is hidden once per holder.
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Claims only PhotoSelectorItem entries; the list and position are ignored.
        return item instanceof PhotoSelectorItem;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.viewholder_review_write_photo_imageview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final PhotoSelectorItem item, final ViewHolder holder, final List<Object> payloads) {
        holder.imageView.setImageResource(item.getImageResId());
        // A null listener leaves the tile without a handler; the listener is given only the view,
        // not the item.
        holder.imageView.setOnClickListener(clickListener);
    }
}
