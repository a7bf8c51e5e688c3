/*
 * Resolves the group row's name text, drop-down arrow image and description text from the row view
 * and stores each one, cast to its widget type, in the matching holder field. Construction fails
 * if an id is missing or a view has another type. unbind nulls those three fields and the stored
 * holder, and throws if it is called a second time.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class MenuGroupAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MenuGroupAdapterDelegate.ViewHolder target;

  public MenuGroupAdapterDelegate$ViewHolder_ViewBinding(MenuGroupAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;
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

  @Override
  public void unbind() {
    MenuGroupAdapterDelegate.ViewHolder target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.menuGroupNameTextView = null;
    target.menuGroupDropDownImageView = null;
    target.menuGroupDescriptionTextView = null;
  }
}
