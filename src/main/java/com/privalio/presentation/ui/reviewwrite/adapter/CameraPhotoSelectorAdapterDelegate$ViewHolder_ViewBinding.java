/*
 * Attaches the thumbnail view and the delete button of a camera tile to
 * CameraPhotoSelectorAdapterDelegate.ViewHolder, and detaches them in unbind. The constructor runs
 * on the inflated tile before its holder is used.
 */
package com.privalio.presentation.ui.reviewwrite.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ReviewPhotoThumbnailView;
import com.renrinex.R;

public final class CameraPhotoSelectorAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CameraPhotoSelectorAdapterDelegate.ViewHolder target;

  public CameraPhotoSelectorAdapterDelegate$ViewHolder_ViewBinding(CameraPhotoSelectorAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a ReviewPhotoThumbnailView or an ImageButton, throws
    // instead of leaving the field null.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ReviewPhotoThumbnailView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CameraPhotoSelectorAdapterDelegate.ViewHolder target = this.target;
    // Only the first unbind succeeds; any later call throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteButton = null;
  }
}
