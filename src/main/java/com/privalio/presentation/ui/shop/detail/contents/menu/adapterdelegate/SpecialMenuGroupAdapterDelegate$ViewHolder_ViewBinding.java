package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

/**
 * Binds the border and title image views; a missing id throws while binding.
 */
public class SpecialMenuGroupAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {

  public SpecialMenuGroupAdapterDelegate$ViewHolder_ViewBinding(
      SpecialMenuGroupAdapterDelegate.ViewHolder holder, View source) {
    holder.topBorderImageView = Utils.castView(Utils.findRequiredView(source, R.id.special_menu_group_top_border_imageview, "field 'topBorderImageView'"),
        R.id.special_menu_group_top_border_imageview, "field 'topBorderImageView'",
        ImageView.class);
    holder.titleImageView = Utils.castView(Utils.findRequiredView(source, R.id.title_imageview, "field 'titleImageView'"),
        R.id.title_imageview, "field 'titleImageView'", ImageView.class);
  }
}
