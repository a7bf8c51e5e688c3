/*
 * Fills the image and progress-bar fields of an EatoutShopImagesViewHolder from its item view,
 * throwing if the layout lacks either id, and unbind sets both fields back to null.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout.images;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class EatoutShopImagesAdapter$EatoutShopImagesViewHolder_ViewBinding implements Unbinder {
  private EatoutShopImagesAdapter.EatoutShopImagesViewHolder target;

  public EatoutShopImagesAdapter$EatoutShopImagesViewHolder_ViewBinding(
      EatoutShopImagesAdapter.EatoutShopImagesViewHolder target, View source) {
    this.target = target;

    target.shopImageView = Utils.findRequiredViewAsType(source, R.id.shop_imageview, "field 'shopImageView'", ImageView.class);
    target.dotProgress = Utils.findRequiredViewAsType(source, R.id.dot_progress, "field 'dotProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EatoutShopImagesAdapter.EatoutShopImagesViewHolder target = this.target;
    // A holder can be unbound only once; the stored target is cleared before the fields, so a
    // repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImageView = null;
    target.dotProgress = null;
  }
}
