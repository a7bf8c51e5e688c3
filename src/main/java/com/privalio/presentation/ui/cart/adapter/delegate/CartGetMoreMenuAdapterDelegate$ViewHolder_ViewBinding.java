/*
 * Finds the get-more-menu layout in a cart row and stores it in the view holder's
 * getMoreMenuButton; the lookup fails if the id is absent.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class CartGetMoreMenuAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public CartGetMoreMenuAdapterDelegate$ViewHolder_ViewBinding(CartGetMoreMenuAdapterDelegate.ViewHolder target, View source) {
        target.getMoreMenuButton = Utils.findRequiredView(source, R.id.cart_get_more_menu_layout, "field 'getMoreMenuButton'");
    }

  @Override
  public void unbind() {
  }
}
