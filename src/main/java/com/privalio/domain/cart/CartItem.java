/*
 * Immutable pair of a cart line's id and the id of the option it holds, both set once by the
 * constructor.
 */
package com.privalio.domain.cart;

/** One line of the cart as the order side sees it: the line's id and the menu (option) it holds. */
public class CartItem {

    private final long id;
    private final long optionId;

    public CartItem(long id, long optionId) {
        this.id = id;
        this.optionId = optionId;
    }

    public long getId() {
        return id;
    }

    public long getOptionId() {
        return optionId;
    }
}
