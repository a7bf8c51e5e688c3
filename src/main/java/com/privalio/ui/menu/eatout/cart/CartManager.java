/*
 * Wraps CartDatabase for the menu screens: it reads which shop the cart belongs to and empties the
 * cart.
 */
package com.privalio.ui.menu.eatout.cart;

import com.privalio.database.CartDatabase;
import com.privalio.model.cart.CartItem;

import java.util.List;

/** The menu screens' view of the cart kept on this device: whose shop it holds, and emptying it. */
public class CartManager {

    private final CartDatabase cartDatabase;

    public CartManager(CartDatabase cartDatabase) {
        this.cartDatabase = cartDatabase;
    }

    /** The shop of the cart's items, or "" when the cart is empty. */
    public String getCartShopId() {
        // Only the first item is read, so a cart with items from several shops reports the first
        // item's shop.
        List<CartItem> items = cartDatabase.getCartItems("");
        return items.isEmpty() ? "" : items.get(0).getShopId();
    }

    public void clear() {
        cartDatabase.clear();
    }
}
