/*
 * Holds the cart's id and item count as mutable public fields; the empty constructor leaves both
 * at 0, as for an empty cart.
 */
package app.core.domain.cart.model;

/** The cart as its button shows it: which cart (the shop its menus come from, 0 when empty) and how many menus are in it. */
public class CartInfo {

    public long id;
    public int count;

    public CartInfo() {
    }

    public CartInfo(long id, int count) {
        this.id = id;
        this.count = count;
    }
}
