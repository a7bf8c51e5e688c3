/*
 * Connects CartActivity's fields to the views of its inflated layout. The constructor looks up
 * each ID in source, casts the view to the field's type where needed and assigns it straight into
 * the activity's public fields. Each lookup carries a description of the field, so a missing or
 * wrongly typed view fails with a message that names it. The order button also gets a
 * DebouncingOnClickListener that calls onOrderButtonClicked, and that view is kept in
 * orderButtonLayoutView.
 */
package com.privalio.presentation.ui.cart;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the order button view that received the click listener.
   */
  public View orderButtonLayoutView;

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    View view;
    // findRequiredView fails if the ID is absent from source, and castView fails if the view is
    // not of the given class; fields declared as plain View skip the cast.
    target.privalioToolbar = Utils.castView(Utils.findRequiredView(source, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_recycler_view, "field 'recyclerView'"), R.id.cart_menu_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.cartOrderLayout = Utils.castView(Utils.findRequiredView(source, R.id.cartOrderLayout, "field 'cartOrderLayout'"), R.id.cartOrderLayout, "field 'cartOrderLayout'", ConstraintLayout.class);
    target.baeraAlcoholLayout = Utils.findRequiredView(source, R.id.cart_baera_alcohol_layout, "field 'baeraAlcoholLayout'");
    target.privalioAlcoholLayout = Utils.findRequiredView(source, R.id.cart_privalio_alcohol_layout, "field 'privalioAlcoholLayout'");
    target.orderButtonOutsideLayout = Utils.castView(Utils.findRequiredView(source, R.id.cartOrderButtonOutsideLayout, "field 'orderButtonOutsideLayout'"), R.id.cartOrderButtonOutsideLayout, "field 'orderButtonOutsideLayout'", ConstraintLayout.class);
    // One lookup serves both the field and the click binding, so its description names both.
    view = Utils.findRequiredView(source, R.id.cartOrderButtonLayout, "field 'orderButtonLayout' and method 'onOrderButtonClicked'");
    target.orderButtonLayout = Utils.castView(view, R.id.cartOrderButtonLayout, "field 'orderButtonLayout'", ConstraintLayout.class);
    orderButtonLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a rapid double tap calls onOrderButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOrderButtonClicked();
      }
    });
    target.orderCountTextView = Utils.castView(Utils.findRequiredView(source, R.id.cartOrderCountTextView, "field 'orderCountTextView'"), R.id.cartOrderCountTextView, "field 'orderCountTextView'", TextView.class);
    target.orderPriceTextView = Utils.castView(Utils.findRequiredView(source, R.id.cartOrderPriceTextView, "field 'orderPriceTextView'"), R.id.cartOrderPriceTextView, "field 'orderPriceTextView'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.cart_activity_empty_layout, "field 'emptyView'");
    target.pickerContainerView = Utils.findRequiredView(source, R.id.cart_reservation_picker_container, "field 'pickerContainerView'");
    target.cartBaeraAlcholTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_baera_alcohol_textview, "field 'cartBaeraAlcholTextView'"), R.id.cart_baera_alcohol_textview, "field 'cartBaeraAlcholTextView'", TextView.class);
    target.cartPrivalioAlcholTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_privalio_alcohol_textview, "field 'cartPrivalioAlcholTextView'"), R.id.cart_privalio_alcohol_textview, "field 'cartPrivalioAlcholTextView'", TextView.class);
    target.loadingProgressView = Utils.findRequiredView(source, R.id.loadingProgressView, "field 'loadingProgressView'");
  }

  @Override
  public void unbind() {
  }
}
