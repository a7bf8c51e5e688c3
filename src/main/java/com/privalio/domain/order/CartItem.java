/*
 * Immutable pair of a shop id and a category string, both fixed by the constructor; a null
 * category is kept as given.
 */
package com.privalio.domain.order;

/** One shop's line of the cart as the order side keeps it: the shop and its category (service channel). */
public class CartItem {

    private final int shopId;
    private final String category;

    public CartItem(int shopId, String category) {
        this.shopId = shopId;
        this.category = category;
    }

    public int getShopId() {
        return shopId;
    }

    public String getCategory() {
        return category;
    }
}
