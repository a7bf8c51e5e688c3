/*
 * Wires a FoodAdapterDelegate.FoodViewHolder to its row layout: the constructor looks up five
 * child views by id and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind in the holder's constructor creates this binding, so every holder field is
 * filled before onBindViewHolder uses it.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class FoodAdapterDelegate$FoodViewHolder_ViewBinding implements Unbinder {
  private FoodAdapterDelegate.FoodViewHolder target;

  /**
   * Each lookup throws if its id is absent from source or the view found has another type, and the
   * quoted field name goes into that error message.
   */
  public FoodAdapterDelegate$FoodViewHolder_ViewBinding(FoodAdapterDelegate.FoodViewHolder target,
      View source) {
    this.target = target;

    target.foodNameTextView = Utils.findRequiredViewAsType(source, R.id.food_name_textview, "field 'foodNameTextView'", TextView.class);
    target.foodPriceTextView = Utils.findRequiredViewAsType(source, R.id.food_price_textview, "field 'foodPriceTextView'", TextView.class);
    target.foodDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.food_description_textview, "field 'foodDescriptionTextView'", TextView.class);
    target.foodStatusBadgeTextView = Utils.findRequiredViewAsType(source, R.id.food_status_badge_textview, "field 'foodStatusBadgeTextView'", TextView.class);
    target.adultOnlyImageView = Utils.findRequiredViewAsType(source, R.id.adult_only_imageview, "field 'adultOnlyImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FoodAdapterDelegate.FoodViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodNameTextView = null;
    target.foodPriceTextView = null;
    target.foodDescriptionTextView = null;
    target.foodStatusBadgeTextView = null;
    target.adultOnlyImageView = null;
  }
}
