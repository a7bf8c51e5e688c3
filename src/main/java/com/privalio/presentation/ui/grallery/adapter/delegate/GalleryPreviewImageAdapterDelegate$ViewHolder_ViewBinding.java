/*
 * Binds a preview holder's thumbnail and remove icon by id, both as ImageViews, throwing on a
 * missing id or wrong type; unbind does nothing.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class GalleryPreviewImageAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public GalleryPreviewImageAdapterDelegate$ViewHolder_ViewBinding(GalleryPreviewImageAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.thumbnailImageView = Utils.castView(Utils.findRequiredView(view,
                R.id.thumbnailImageView, "field 'thumbnailImageView'"), R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
        viewHolder.removeImageView = Utils.castView(Utils.findRequiredView(view,
                R.id.removeImageView, "field 'removeImageView'"), R.id.removeImageView, "field 'removeImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
