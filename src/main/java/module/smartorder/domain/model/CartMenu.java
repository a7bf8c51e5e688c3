/*
 * A snapshot of one cart line, with every field fixed at construction; the menu presenter builds
 * it and the cart sends it field by field.
 */
package module.smartorder.domain.model;

import java.io.Serializable;
import java.util.List;

/** A menu with its chosen options and quantity, as it goes into the table-order cart. */
public class CartMenu implements Serializable {
    public final long shopNo;
    public final String shopKey;
    public final long menuGroupId;
    public final long menuId;
    public final String name;
    public final int quantity;
    /** Price of one, options included. */
    public final long unitPrice;
    /**
     * Ids of every checked option, essential and optional alike; the list is kept as it was passed
     * in.
     */
    public final List<Long> optionIds;

    public CartMenu(long shopNo, String shopKey, long menuGroupId, long menuId, String name, int quantity,
                    long unitPrice, List<Long> optionIds) {
        this.shopNo = shopNo;
        this.shopKey = shopKey;
        this.menuGroupId = menuGroupId;
        this.menuId = menuId;
        this.name = name;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.optionIds = optionIds;
    }

    /**
     * Price of the whole line; for example, unitPrice 4500 x quantity 3 = 13500.
     */
    public long totalPrice() {
        return unitPrice * quantity;
    }
}
