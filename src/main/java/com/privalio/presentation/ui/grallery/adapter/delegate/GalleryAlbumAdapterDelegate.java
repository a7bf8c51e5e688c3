/*
 * Renders AlbumItem entries of a mixed list as album rows. isForViewType claims the positions that
 * hold an AlbumItem, onCreateViewHolder inflates the album row layout into a ViewHolder, and
 * onBindViewHolder fills the thumbnail, name and image count and attaches a click listener. The
 * click listener receives this delegate, and eventListener is a public field set from outside;
 * this class never reads it.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.main.presentation.feature.gallery.AlbumListener;
import app.core.presentation.ui.gallery.model.AlbumItem;
import app.core.presentation.ui.gallery.adapter.listener.AlbumClickListener;
import app.helper.view.layout.GlideLayoutInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class GalleryAlbumAdapterDelegate extends AdapterDelegate {
    public AlbumListener eventListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(GlideLayoutInflater.inflate(viewGroup, R.layout.item_gallery_album, viewGroup, false));
    }

    @Override
    public boolean isForViewType(Object list, int i) {
        // The items object must be a List; an index outside it throws.
        return ((List) list).get(i) instanceof AlbumItem;
    }

    @Override
    public void onBindViewHolder(Object list, int i, RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AlbumItem albumItem = (AlbumItem) ((List) list).get(i);
        // The thumbnail is centre-cropped first and then given 4 dp corners converted to pixels,
        // so the rounding applies to the cropped bounds; RESOURCE caches that transformed result,
        // and one icon serves as both placeholder and error image.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(4.0f))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_photo_48).error(R.drawable.ic_photo_48);
        Glide.with(viewHolder.albumThumbnailImageView).load(albumItem.thumbnailUrl).apply(requestOptions).into(viewHolder.albumThumbnailImageView);
        viewHolder.albumNameTextView.setText(albumItem.albumName);
        viewHolder.imageCountTextView.setText(ViewUtils.formatCount(albumItem.imageCount));
        // A new listener is made on each bind so it carries the album now shown in this recycled
        // row.
        viewHolder.rootLayout.setOnClickListener(new AlbumClickListener(this, albumItem));
        // Only the first row hides its divider; every other row sets it visible again, because a
        // holder recycled from position 0 would otherwise keep it hidden.
        if (i == 0) {
            viewHolder.divider.setVisibility(View.GONE);
            return;
        }
        viewHolder.divider.setVisibility(View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.albumNameTextView)
        public TextView albumNameTextView;
        @BindView(R.id.albumThumbnailImageView)
        public ImageView albumThumbnailImageView;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.imageCountTextView)
        public TextView imageCountTextView;
        @BindView(R.id.rootLayout)
        public ConstraintLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through the matching _ViewBinding class; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
