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
import e.h.a.c;
import e.h.a.m.u.k;
import e.h.a.m.w.c.z;
import e.h.a.q.g;
import e.n.a.d;

import java.util.List;

/**
 * Handles PreviewImageItem rows. Each row has a thumbnail and a remove control, and both carry the
 * bound position and item.
 */
public class GalleryPreviewImageAdapterDelegate extends d {
    public PreviewListener eventListener;

    @Override
    public RecyclerView.ViewHolder c(ViewGroup viewGroup) {
        return new ViewHolder(GlideLayoutInflater.inflate(viewGroup, R.layout.item_gallery_preview_image, viewGroup, false));
    }

    @Override
    public boolean a(Object list, int i) {
        return ((List) list).get(i) instanceof PreviewImageItem;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void b(Object list, int i, RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PreviewImageItem previewImageItem = (PreviewImageItem) ((List) list).get(i);
        // These are the same options as the album thumbnail: 4dp converted to pixels for density,
        // and ic_photo_48 passed to both y and i.
        g requestOptions = new g().J(new e.h.a.m.w.c.i(), new z(ViewUtils.dpToPx(4.0f))).g(k.d).y(R.drawable.ic_photo_48).i(R.drawable.ic_photo_48);
        c.f(viewHolder.thumbnailImageView).u(previewImageItem.thumbnailUrl).a(requestOptions).S(viewHolder.thumbnailImageView);
        // The remove listener captures the i and item from this bind.
        viewHolder.removeImageView.setOnClickListener(new PreviewRemoveListener(this, i, previewImageItem));
        // The remove control's description is set only when the item has a non-empty date.
        if (!ViewUtils.isNullOrEmpty(previewImageItem.date)) {
            viewHolder.removeImageView.setContentDescription(ViewUtils.getStringWithArgs(R.string.gallery_photo_date_delete, previewImageItem.date));
        }
        // The thumbnail's touch listener also receives the holder, along with the same i and item.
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
