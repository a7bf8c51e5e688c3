/*
 * An immutable price line whose three parts are already display strings. The has checks let a
 * binder hide a missing size name, price or original price.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model.price;

import android.text.TextUtils;

/**
 * One price line of an eat-out dish: an optional size name ("Large"), the price, and for a
 * discounted dish the price before the sale.
 */
public class FoodPrice {
    private final String name;
    private final String price;
    private final String originalPrice;

    public FoodPrice(String name, String price, String originalPrice) {
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getOriginalPrice() { return originalPrice; }

    /**
     * Empty means null or "" only, so a value made of spaces is still shown.
     */
    public boolean hasName() { return !TextUtils.isEmpty(name); }
    public boolean hasPrice() { return !TextUtils.isEmpty(price); }
    public boolean hasOriginalPrice() { return !TextUtils.isEmpty(originalPrice); }
}
