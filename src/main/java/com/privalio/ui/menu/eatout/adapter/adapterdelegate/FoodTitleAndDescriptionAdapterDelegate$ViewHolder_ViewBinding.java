/*
 * Binds the adult-only marker, name, remark and cook-type fields of a
 * FoodTitleAndDescriptionAdapterDelegate view holder to views in its item view, and nulls them in
 * unbind.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class FoodTitleAndDescriptionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private FoodTitleAndDescriptionAdapterDelegate.ViewHolder target;

  public FoodTitleAndDescriptionAdapterDelegate$ViewHolder_ViewBinding(FoodTitleAndDescriptionAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // The marker is bound as a plain View because the holder only toggles its visibility.
    target.adultOnlyView = Utils.findRequiredView(source, R.id.adult_only_imageview, "field 'adultOnlyView'");
    target.name = Utils.findRequiredViewAsType(source, R.id.food_name_textview, "field 'name'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.food_description_textview, "field 'remark'", TextView.class);
    target.cookType = Utils.findRequiredViewAsType(source, R.id.food_cook_type_textview, "field 'cookType'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodTitleAndDescriptionAdapterDelegate.ViewHolder target = this.target;
    // target is cleared by the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adultOnlyView = null;
    target.name = null;
    target.remark = null;
    target.cookType = null;
  }
}
