/*
 * Renders ImageItem entries of a mixed list as selectable photo tiles. isForViewType claims
 * positions holding an ImageItem, onCreateViewHolder inflates the tile, and onBindViewHolder draws
 * the selection state. Only on a full bind does it also load the photo, attach a click listener
 * and set the photo's description. Selection changes can therefore be pushed as payload updates
 * that redraw the order badge without reloading the image.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.main.presentation.feature.gallery.ImageListener;
import app.core.presentation.ui.gallery.model.ImageItem;
import app.core.presentation.ui.gallery.adapter.listener.ImageClickListener;
import app.helper.view.layout.GlideLayoutInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class GalleryImageAdapterDelegate extends AdapterDelegate {
    public ImageListener eventListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(GlideLayoutInflater.inflate(viewGroup, R.layout.item_gallery_image, viewGroup, false));
    }

    @Override
    public boolean isForViewType(Object list, int i) {
        return ((List) list).get(i) instanceof ImageItem;
    }

    @Override
    public void onBindViewHolder(Object list, int i, RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageItem imageItem = (ImageItem) ((List) list).get(i);
        // The item records the position it was last bound at; each bind overwrites it.
        imageItem.position = i;
        // A positive orderNumber marks the photo as selected; for example 2 shows "2", sets the
        // selected state, gives a description with 2 and shows the overlay. Zero or a negative
        // value clears all three, which recycled holders need.
        if (imageItem.orderNumber > 0) {
            viewHolder.orderNumberTextView.setSelected(true);
            viewHolder.orderNumberTextView.setText(String.valueOf(imageItem.orderNumber));
            viewHolder.orderNumberTextView.setContentDescription(ViewUtils.getStringWithArgs(R.string.gallery_photo_selected_order, Integer.valueOf(imageItem.orderNumber)));
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orderNumberTextView.setSelected(false);
            viewHolder.orderNumberTextView.setText("");
            viewHolder.selectedView.setVisibility(View.GONE);
        }
        // Payload-only updates refresh just the selection state, not the image
        if (payloads.isEmpty()) {
            // The click listener is replaced together with the image so that it captures the
            // current position and item.
            Glide.with(viewHolder.imageView).load(imageItem.imageUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new ImageClickListener(this, i, imageItem));
            // A null or empty date falls back to a description with no date.
            if (!ViewUtils.isNullOrEmpty(imageItem.date)) {
                viewHolder.imageView.setContentDescription(ViewUtils.getStringWithArgs(R.string.gallery_photo_date, imageItem.date));
            } else {
                viewHolder.imageView.setContentDescription(ViewUtils.getString(R.string.gallery_photo_no_date));
            }
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.orderNumberTextView)
        public TextView orderNumberTextView;
        @BindView(R.id.selectedView)
        public View selectedView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
