/*
 * Holds one shop's number, name, picture address, recommended menu text, food category and its
 * open and coupon flags as a list item; every field is final, so a change means a new item.
 */
package app.order.ui.group.item;

import com.privalio.presentation.model.ListItem;

/** A table-order shop of a shop group. */
public class ShopItem implements ListItem {
    public final long shopNo;
    public final String shopName;
    public final String imageUrl;
    public final String recommendMenu;
    public final String foodCategory;
    public final boolean isOpen;
    public final boolean hasCoupon;

    public ShopItem(long shopNo, String shopName, String imageUrl, String recommendMenu, String foodCategory,
                    boolean isOpen, boolean hasCoupon) {
        this.shopNo = shopNo;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.recommendMenu = recommendMenu;
        this.foodCategory = foodCategory;
        this.isOpen = isOpen;
        this.hasCoupon = hasCoupon;
    }
}
