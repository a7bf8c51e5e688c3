/*
 * Renders PreviewImageItem entries as thumbnails in the preview strip. isForViewType claims
 * positions holding a PreviewImageItem, onCreateViewHolder inflates the preview row, and
 * onBindViewHolder loads a rounded thumbnail and attaches a remove listener and a thumbnail touch
 * listener. Both listeners receive the delegate, the bind position and the item. Any payloads
 * passed in are ignored, so every bind is a full bind.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.main.presentation.feature.gallery.PreviewListener;
import app.core.presentation.ui.gallery.model.PreviewImageItem;
import app.core.presentation.ui.gallery.adapter.listener.PreviewRemoveListener;
import app.core.presentation.ui.gallery.adapter.listener.PreviewTouchListener;
import app.helper.view.layout.GlideLayoutInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class GalleryPreviewImageAdapterDelegate extends AdapterDelegate {
    /**
     * Public and set from outside; this class does not read it.
     */
    public PreviewListener eventListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(GlideLayoutInflater.inflate(viewGroup, R.layout.item_gallery_preview_image, viewGroup, false));
    }

    @Override
    public boolean isForViewType(Object list, int i) {
        return ((List) list).get(i) instanceof PreviewImageItem;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(Object list, int i, RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PreviewImageItem previewImageItem = (PreviewImageItem) ((List) list).get(i);
        // These are the same crop-then-round options as album thumbnails, with 4 dp corners and
        // the photo icon as placeholder and error image.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(4.0f))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_photo_48).error(R.drawable.ic_photo_48);
        Glide.with(viewHolder.thumbnailImageView).load(previewImageItem.thumbnailUrl).apply(requestOptions).into(viewHolder.thumbnailImageView);
        // The position i is captured when the row is bound; the listener is replaced on each bind.
        viewHolder.removeImageView.setOnClickListener(new PreviewRemoveListener(this, i, previewImageItem));
        // When the date is null or empty, the remove icon's description is left as it was.
        if (!ViewUtils.isNullOrEmpty(previewImageItem.date)) {
            viewHolder.removeImageView.setContentDescription(ViewUtils.getStringWithArgs(R.string.gallery_photo_date_delete, previewImageItem.date));
        }
        // The touch listener also receives the holder, so it can work on this row's views.
        viewHolder.thumbnailImageView.setOnTouchListener(new PreviewTouchListener(this, viewHolder, i, previewImageItem));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.removeImageView)
        public ImageView removeImageView;
        @BindView(R.id.thumbnailImageView)
        public ImageView thumbnailImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
