package app.core.domain.cart.model;

/** The member's cart as the floating cart shows it: whose cart it is (the shop's number, 0: none) and how many menus. */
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
