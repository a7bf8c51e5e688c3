/*
 * Binds the single text field of a NutritionItemAdapterDelegate view holder by the nutrition title
 * id, and nulls it in unbind, which throws if repeated.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class NutritionItemAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private NutritionItemAdapterDelegate.ViewHolder target;

  public NutritionItemAdapterDelegate$ViewHolder_ViewBinding(NutritionItemAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Binding fails at once if the row layout lacks this id or the view there is not a TextView.
    target.urlTextView = Utils.findRequiredViewAsType(source, R.id.eatout_food_nutrition_title_textview, "field 'urlTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NutritionItemAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlTextView = null;
  }
}
