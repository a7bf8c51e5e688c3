package com.privalio.presentation.ui.cart;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import q6.b.b;
import q6.b.c;

/**
 * Binds the layout views of CartActivity to its fields and wires the order button click.
 */
public class CartActivity_ViewBinding implements Unbinder {
  public View orderButtonLayoutView;

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    View view;
    // Each call looks up the view by id and then casts it to the field type. The quoted field name
    // is passed with the id.
    target.privalioToolbar = c.a(c.b(source, R.id.privalio_toolbar, "field 'privalioToolbar'"), R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
    target.recyclerView = c.a(c.b(source, R.id.cart_menu_recycler_view, "field 'recyclerView'"), R.id.cart_menu_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.cartOrderLayout = c.a(c.b(source, R.id.cartOrderLayout, "field 'cartOrderLayout'"), R.id.cartOrderLayout, "field 'cartOrderLayout'", ConstraintLayout.class);
    // Fields declared as plain View need only the lookup, with no cast.
    target.baeraAlcoholLayout = c.b(source, R.id.cart_baera_alcohol_layout, "field 'baeraAlcoholLayout'");
    target.privalioAlcoholLayout = c.b(source, R.id.cart_privalio_alcohol_layout, "field 'privalioAlcoholLayout'");
    target.orderButtonOutsideLayout = c.a(c.b(source, R.id.cartOrderButtonOutsideLayout, "field 'orderButtonOutsideLayout'"), R.id.cartOrderButtonOutsideLayout, "field 'orderButtonOutsideLayout'", ConstraintLayout.class);
    // The order button view is looked up once and used both for the field and for the click
    // handler.
    view = c.b(source, R.id.cartOrderButtonLayout, "field 'orderButtonLayout' and method 'onOrderButtonClicked'");
    target.orderButtonLayout = c.a(view, R.id.cartOrderButtonLayout, "field 'orderButtonLayout'", ConstraintLayout.class);
    // The view is kept here so its click listener can be reached after binding.
    orderButtonLayoutView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        // Every tap is forwarded to onOrderButtonClicked, which defers to the presenter.
        target.onOrderButtonClicked();
      }
    });
    target.orderCountTextView = c.a(c.b(source, R.id.cartOrderCountTextView, "field 'orderCountTextView'"), R.id.cartOrderCountTextView, "field 'orderCountTextView'", TextView.class);
    target.orderPriceTextView = c.a(c.b(source, R.id.cartOrderPriceTextView, "field 'orderPriceTextView'"), R.id.cartOrderPriceTextView, "field 'orderPriceTextView'", TextView.class);
    target.emptyView = c.b(source, R.id.cart_activity_empty_layout, "field 'emptyView'");
    target.pickerContainerView = c.b(source, R.id.cart_reservation_picker_container, "field 'pickerContainerView'");
    target.cartBaeraAlcholTextView = c.a(c.b(source, R.id.cart_baera_alcohol_textview, "field 'cartBaeraAlcholTextView'"), R.id.cart_baera_alcohol_textview, "field 'cartBaeraAlcholTextView'", TextView.class);
    target.cartPrivalioAlcholTextView = c.a(c.b(source, R.id.cart_privalio_alcohol_textview, "field 'cartPrivalioAlcholTextView'"), R.id.cart_privalio_alcohol_textview, "field 'cartPrivalioAlcholTextView'", TextView.class);
    target.loadingProgressView = c.b(source, R.id.loadingProgressView, "field 'loadingProgressView'");
  }
}
