/*
 * Holds the choices taken in one option group as parallel name and price arrays, kept as passed.
 */
package com.privalio.model.cart;

/**
 * One option group of a menu in the cart: the group's title and the choices taken in it, each
 * name with its price at the same index.
 */
public class CartOption {

    private final String title;
    private final String[] names;
    private final int[] prices;

    public CartOption(String title, String[] names, int[] prices) {
        this.title = title;
        this.names = names;
        this.prices = prices;
    }

    public String getTitle() {
        return title;
    }

    public String[] getNames() {
        return names;
    }

    public int[] getPrices() {
        return prices;
    }

    /** No choice in the group costs anything. */
    public boolean isFree() {
        // Any nonzero price makes the group non-free; a group with no prices at all counts as
        // free.
        for (int price : prices) {
            if (price != 0) {
                return false;
            }
        }
        return true;
    }
}
