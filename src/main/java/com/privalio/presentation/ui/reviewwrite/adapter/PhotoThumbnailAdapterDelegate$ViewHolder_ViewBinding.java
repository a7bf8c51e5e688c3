/*
 * Attaches the thumbnail view and the delete button of a selected photo tile to
 * PhotoThumbnailAdapterDelegate.ViewHolder, and clears them again in unbind. The constructor must
 * run on the inflated tile before the holder is used.
 */
package com.privalio.presentation.ui.reviewwrite.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

public final class PhotoThumbnailAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PhotoThumbnailAdapterDelegate.ViewHolder target;

  public PhotoThumbnailAdapterDelegate$ViewHolder_ViewBinding(PhotoThumbnailAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The image_view id binds to the reviewPhotoThumbnailView field; a missing id or the wrong
    // view type throws here.
    target.reviewPhotoThumbnailView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'reviewPhotoThumbnailView'", ReviewPhotoThumbnailView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PhotoThumbnailAdapterDelegate.ViewHolder target = this.target;
    // Only one unbind is allowed; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewPhotoThumbnailView = null;
    target.deleteButton = null;
  }
}
