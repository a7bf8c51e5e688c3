/*
 * Binds EatoutMenuPhotoFragment's image and progress fields to views found by id under the given
 * root, and nulls them in unbind. unbind can run only once.
 */
package com.privalio.ui.menu.eatout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class EatoutMenuPhotoFragment_ViewBinding implements Unbinder {
  private EatoutMenuPhotoFragment target;

  public EatoutMenuPhotoFragment_ViewBinding(EatoutMenuPhotoFragment target, View source) {
    this.target = target;

    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_imageview, "field 'photoImageView'", ImageView.class);
    target.mDotProgress = Utils.findRequiredViewAsType(source, R.id.dot_progress, "field 'mDotProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EatoutMenuPhotoFragment target = this.target;
    // target doubles as the bound flag, so a repeated unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.mDotProgress = null;
  }
}
