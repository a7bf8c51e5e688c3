package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

/**
 * Binds the name, drop-down arrow and description views; any missing id or wrong view type throws
 * while binding.
 */
public class MenuGroupAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {

  public MenuGroupAdapterDelegate$ViewHolder_ViewBinding(MenuGroupAdapterDelegate.ViewHolder target,
      View source) {
    target.menuGroupNameTextView = Utils.castView(Utils.findRequiredView(source, R.id.menu_group_name_textview,
        "field 'menuGroupNameTextView'"), R.id.menu_group_name_textview, "field 'menuGroupNameTextView'",
        TextView.class);
    target.menuGroupDropDownImageView =
        Utils.castView(Utils.findRequiredView(source, R.id.menu_group_dropdown_imageview, "field 'menuGroupDropDownImageView'"),
            R.id.menu_group_dropdown_imageview, "field 'menuGroupDropDownImageView'",
            ImageView.class);
    target.menuGroupDescriptionTextView =
        Utils.castView(Utils.findRequiredView(source, R.id.menu_group_description_textview, "field 'menuGroupDescriptionTextView'"),
            R.id.menu_group_description_textview, "field 'menuGroupDescriptionTextView'",
            TextView.class);
  }
}
