/*
 * Attaches the thumbnail view and the delete button of a photo picker tile to
 * PhotoSelectorAdapterDelegate.ViewHolder, and clears them again in unbind. The constructor must
 * run on the inflated tile first.
 */
package com.privalio.presentation.ui.reviewwrite.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

public final class PhotoSelectorAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PhotoSelectorAdapterDelegate.ViewHolder target;

  public PhotoSelectorAdapterDelegate$ViewHolder_ViewBinding(PhotoSelectorAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required and type-checked, so a layout without these ids fails here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ReviewPhotoThumbnailView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PhotoSelectorAdapterDelegate.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteButton = null;
  }
}
