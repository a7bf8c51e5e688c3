package com.privalio;

import android.content.Context;

import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.CartItem;
import com.privalio.ui.menu.eatout.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

/** What the classic screens take from the app for a screen: the cart kept on this device. */
public final class ActivityServices {

    private ActivityServices() {
    }

    public static CartManager getCartManager(Context context) {
        return new CartManager(new CartDatabase(context));
    }

    /** The cart's lines (all shops). */
    public static CartData getCartData(Context context) {
        List<CartItem> items = new ArrayList<>();
        for (com.privalio.model.cart.CartItem item : new CartDatabase(context).getCartItems("")) {
            items.add(new CartItem(item.getId(), item.getMenuId()));
        }
        return new CartData(items);
    }

    public static final class CartData {
        private final List<CartItem> items;

        CartData(List<CartItem> items) {
            this.items = items;
        }

        public List<CartItem> getItems() {
            return items;
        }
    }
}
