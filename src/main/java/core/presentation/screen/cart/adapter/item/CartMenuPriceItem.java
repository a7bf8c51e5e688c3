/*
 * An immutable list row whose fields are all set once in the constructor. equals compares only the
 * menu price, minimum order, order type, discount price and takeout discount amount. Two items
 * that differ only in the takeout discount's enabled flag, price, rate or applied flag therefore
 * count as equal.
 */
package core.presentation.screen.cart.adapter.item;

import com.privalio.presentation.model.ListItem;

import app.core.type.OrderType;

/** The price summary under the cart's menus: the menus' total, discounts and the minimum order. */
public class CartMenuPriceItem implements ListItem {
    public final int menuPrice;
    public final int minOrderPrice;
    public final OrderType orderType;
    public final int discountPrice;
    public final boolean takeoutDiscountEnabled;
    public final int takeoutDiscountPrice;
    public final int takeoutDiscountRate;
    public final boolean takeoutDiscountApplied;
    public final int takeoutDiscountAmount;

    public CartMenuPriceItem(int menuPrice, int minOrderPrice, OrderType orderType, int discountPrice, boolean takeoutDiscountEnabled,
                             int takeoutDiscountPrice, int takeoutDiscountRate, boolean takeoutDiscountApplied, int takeoutDiscountAmount) {
        this.menuPrice = menuPrice;
        this.minOrderPrice = minOrderPrice;
        this.orderType = orderType;
        this.discountPrice = discountPrice;
        this.takeoutDiscountEnabled = takeoutDiscountEnabled;
        this.takeoutDiscountPrice = takeoutDiscountPrice;
        this.takeoutDiscountRate = takeoutDiscountRate;
        this.takeoutDiscountApplied = takeoutDiscountApplied;
        this.takeoutDiscountAmount = takeoutDiscountAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CartMenuPriceItem)) {
            return false;
        }
        CartMenuPriceItem other = (CartMenuPriceItem) o;
        return menuPrice == other.menuPrice && minOrderPrice == other.minOrderPrice && orderType == other.orderType
                && discountPrice == other.discountPrice && takeoutDiscountAmount == other.takeoutDiscountAmount;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whatever fields equals ignores; every
        // instance lands in the same bucket.
        return 7;
    }
}
