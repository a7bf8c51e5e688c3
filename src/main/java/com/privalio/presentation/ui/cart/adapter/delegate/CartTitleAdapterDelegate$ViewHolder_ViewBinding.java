/*
 * Binds the cart title row's single shop-title Button into CartTitleAdapterDelegate.ViewHolder,
 * throwing IllegalStateException if the id is missing or the view is not a Button.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class CartTitleAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public CartTitleAdapterDelegate$ViewHolder_ViewBinding(CartTitleAdapterDelegate.ViewHolder target,
      View source) {
    target.shopTitleButton = Utils.castView(Utils.findRequiredView(source, R.id.cart_title_button, "field 'shopTitleButton'"), R.id.cart_title_button, "field 'shopTitleButton'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
