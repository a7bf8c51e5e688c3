/*
 * Resolves the special group row's top border image and title image from the row view and stores
 * both, as ImageViews, in the holder. Construction fails if either id is missing or is not an
 * ImageView. unbind nulls both fields and the stored holder, and a second call throws
 * IllegalStateException.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class SpecialMenuGroupAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SpecialMenuGroupAdapterDelegate.ViewHolder target;

  public SpecialMenuGroupAdapterDelegate$ViewHolder_ViewBinding(
      SpecialMenuGroupAdapterDelegate.ViewHolder holder, View source) {
    this.target = holder;
    holder.topBorderImageView = Utils.castView(Utils.findRequiredView(source, R.id.special_menu_group_top_border_imageview, "field 'topBorderImageView'"),
        R.id.special_menu_group_top_border_imageview, "field 'topBorderImageView'",
        ImageView.class);
    holder.titleImageView = Utils.castView(Utils.findRequiredView(source, R.id.title_imageview, "field 'titleImageView'"),
        R.id.title_imageview, "field 'titleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecialMenuGroupAdapterDelegate.ViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topBorderImageView = null;
    target.titleImageView = null;
  }
}
