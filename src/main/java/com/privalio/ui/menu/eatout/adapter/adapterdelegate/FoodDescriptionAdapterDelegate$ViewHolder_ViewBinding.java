/*
 * Binds the remark and cook-type text fields of a FoodDescriptionAdapterDelegate view holder from
 * its item view. Binding throws if either id is missing or is not a TextView; unbind nulls both
 * and can run only once.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class FoodDescriptionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private FoodDescriptionAdapterDelegate.ViewHolder target;

  public FoodDescriptionAdapterDelegate$ViewHolder_ViewBinding(FoodDescriptionAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.remarkTextView = Utils.findRequiredViewAsType(source, R.id.food_description_textview, "field 'remarkTextView'", TextView.class);
    target.cookTypeTextView = Utils.findRequiredViewAsType(source, R.id.food_cook_type_textview, "field 'cookTypeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodDescriptionAdapterDelegate.ViewHolder target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkTextView = null;
    target.cookTypeTextView = null;
  }
}
