/*
 * Connects a FoodGroupAdapterDelegate.FoodGroupViewHolder to its group header layout: the
 * constructor finds the name text, the drop-down arrow, the description container and the
 * description text by id, and unbind releases them. The container is requested as ViewGroup, so
 * any ViewGroup subclass in the layout satisfies the lookup.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class FoodGroupAdapterDelegate$FoodGroupViewHolder_ViewBinding implements Unbinder {
  private FoodGroupAdapterDelegate.FoodGroupViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the requested type,
   * and the field name goes into the message.
   */
  public FoodGroupAdapterDelegate$FoodGroupViewHolder_ViewBinding(
      FoodGroupAdapterDelegate.FoodGroupViewHolder target, View source) {
    this.target = target;

    target.foodGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.menu_board_group_name_textview, "field 'foodGroupNameTextView'", TextView.class);
    target.foodGroupDropDownImageView = Utils.findRequiredViewAsType(source, R.id.menu_board_group_dropdown_imageview, "field 'foodGroupDropDownImageView'", ImageView.class);
    target.foodGroupDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.food_group_description_layout, "field 'foodGroupDescriptionLayout'", ViewGroup.class);
    target.foodGroupDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.food_group_description_textview, "field 'foodGroupDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodGroupAdapterDelegate.FoodGroupViewHolder target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodGroupNameTextView = null;
    target.foodGroupDropDownImageView = null;
    target.foodGroupDescriptionLayout = null;
    target.foodGroupDescriptionTextView = null;
  }
}
