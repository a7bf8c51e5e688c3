/*
 * Holds the cart row's state: a count kept between 1 and 10 by the increase and decrease steps,
 * and a unit price set from outside. The total is their product.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The last row: how many to put in the cart (1 to 10), their price, the shop's minimum order. */
public class CartItem implements RecyclerItem {

    public static final int MIN_COUNT = 1;
    public static final int MAX_COUNT = 10;

    private final String minOrderPrice;
    private int count = MIN_COUNT;
    /**
     * Zero until set; MenuAdapter sets it from the chosen options.
     */
    private int unitPrice;

    public CartItem(String minOrderPrice) {
        this.minOrderPrice = minOrderPrice;
    }

    public int getCount() {
        return count;
    }

    public void increaseCount() {
        // Clamped, so an increase at 10 leaves 10.
        count = Math.min(MAX_COUNT, count + 1);
    }

    public void decreaseCount() {
        // Clamped, so a decrease at 1 leaves 1.
        count = Math.max(MIN_COUNT, count - 1);
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTotalPrice() {
        // For example, a unit price of 4500 and a count of 3 give 13500.
        return unitPrice * count;
    }

    public String getMinOrderPrice() {
        return minOrderPrice;
    }
}
