/*
 * Fills an album row holder's five view fields by id from its row view; any missing id or wrong
 * view type throws and stops construction, and unbind does nothing.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class GalleryAlbumAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public GalleryAlbumAdapterDelegate$ViewHolder_ViewBinding(GalleryAlbumAdapterDelegate.ViewHolder viewHolder, View view) {
        // The divider is kept as a plain View with no cast, so any view type under that id binds.
        viewHolder.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        viewHolder.albumNameTextView = Utils.castView(Utils.findRequiredView(view,
                R.id.albumNameTextView, "field 'albumNameTextView'"), R.id.albumNameTextView, "field 'albumNameTextView'", TextView.class);
        viewHolder.albumThumbnailImageView = Utils.castView(Utils.findRequiredView(view,
                R.id.albumThumbnailImageView, "field 'albumThumbnailImageView'"), R.id.albumThumbnailImageView, "field 'albumThumbnailImageView'", ImageView.class);
        viewHolder.imageCountTextView = Utils.castView(Utils.findRequiredView(view,
                R.id.imageCountTextView, "field 'imageCountTextView'"), R.id.imageCountTextView, "field 'imageCountTextView'", TextView.class);
        // The root must be a ConstraintLayout; the delegate sets the row's click listener on it.
        viewHolder.rootLayout = Utils.castView(Utils.findRequiredView(view,
                R.id.rootLayout, "field 'rootLayout'"), R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
