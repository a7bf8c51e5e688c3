/*
 * Connects a FoodDispositionAdapterDelegate.FoodDispositionViewHolder to its layout: the
 * constructor finds the container layout and the "more" text view by id and stores them in the
 * holder, and unbind sets both back to null.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class FoodDispositionAdapterDelegate$FoodDispositionViewHolder_ViewBinding implements Unbinder {
  private FoodDispositionAdapterDelegate.FoodDispositionViewHolder target;

  /**
   * Either lookup throws if its id is missing from source or names a view of another type.
   */
  public FoodDispositionAdapterDelegate$FoodDispositionViewHolder_ViewBinding(
      FoodDispositionAdapterDelegate.FoodDispositionViewHolder target, View source) {
    this.target = target;

    target.foodDispositionLayout = Utils.findRequiredViewAsType(source, R.id.shop_menu_food_disposition_layout, "field 'foodDispositionLayout'", RelativeLayout.class);
    target.foodDispositionMore = Utils.findRequiredViewAsType(source, R.id.shop_menu_food_disposition_more, "field 'foodDispositionMore'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodDispositionAdapterDelegate.FoodDispositionViewHolder target = this.target;
    // Throws on a second unbind, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodDispositionLayout = null;
    target.foodDispositionMore = null;
  }
}
