/*
 * Looks up the PhotoView by id for ReviewPhotoDetailFragment and clears that reference on unbind,
 * failing at construction if the layout lacks the view.
 */
package com.privalio.presentation.ui.shop.detail.sub.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.renrinex.R;

public class ReviewPhotoDetailFragment_ViewBinding implements Unbinder {
  private ReviewPhotoDetailFragment target;

  public ReviewPhotoDetailFragment_ViewBinding(ReviewPhotoDetailFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ReviewPhotoDetailFragment target = this.target;
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
