/*
 * Fills the ScalableImageView icon field of a HomeCategoryAdapter.ViewHolder from the inflated
 * button view. On unbind it clears that field and the held target.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ScalableImageView;
import com.renrinex.R;

public final class HomeCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryAdapter.ViewHolder target;

  public HomeCategoryAdapter$ViewHolder_ViewBinding(HomeCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.category_icon_imageview, "field 'iconImageView'", ScalableImageView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryAdapter.ViewHolder target = this.target;
    // Unbind is allowed once per binding; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
  }
}
