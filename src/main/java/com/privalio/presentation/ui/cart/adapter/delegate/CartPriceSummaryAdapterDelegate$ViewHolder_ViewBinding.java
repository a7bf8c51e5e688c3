/*
 * Wires the price summary row's seven views into a CartPriceSummaryAdapterDelegate.ViewHolder.
 * Each view is looked up by resource id in the inflated row and assigned to the matching public
 * field. ButterKnife.bind in the holder's constructor locates this class from the holder's class
 * name, so the fields set here must stay in step with the holder's @BindView fields.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class CartPriceSummaryAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup runs at once in the constructor, in field order, and the first missing or
   * mistyped view stops binding with an exception.
   */
  public CartPriceSummaryAdapterDelegate$ViewHolder_ViewBinding(
      CartPriceSummaryAdapterDelegate.ViewHolder target, View source) {
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // the row, and castView throws when the view is not a TextView. A layout change therefore
    // fails here at bind time, not later inside onBindViewHolder.
    target.menuPriceTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_price_textview, "field 'menuPriceTextView'"), R.id.cart_menu_price_textview, "field 'menuPriceTextView'", TextView.class);
    target.minOrderPriceTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_min_order_price_textview, "field 'minOrderPriceTextView'"), R.id.cart_min_order_price_textview, "field 'minOrderPriceTextView'", TextView.class);
    // The two layout containers are stored as plain View with no cast, since the bind code only
    // toggles their visibility.
    target.takeoutDiscountPriceLayout = Utils.findRequiredView(source, R.id.cart_takeout_discount_layout, "field 'takeoutDiscountPriceLayout'");
    target.takeoutDiscountPriceTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_takeout_discount_price_textview, "field 'takeoutDiscountPriceTextView'"), R.id.cart_takeout_discount_price_textview, "field 'takeoutDiscountPriceTextView'", TextView.class);
    target.takeoutDiscountCautionTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_takeout_discount_description_textview, "field 'takeoutDiscountCautionTextView'"), R.id.cart_takeout_discount_description_textview, "field 'takeoutDiscountCautionTextView'", TextView.class);
    target.discountPriceLayout = Utils.findRequiredView(source, R.id.cart_menu_discount_layout, "field 'discountPriceLayout'");
    target.discountPriceTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_discount_price_textview, "field 'discountPriceTextView'"), R.id.cart_menu_discount_price_textview, "field 'discountPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
