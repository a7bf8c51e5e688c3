/*
 * Gets the tapped shop with its adapter position at tap time.
 */
package app.order.ui.group;

import app.order.ui.group.item.ShopItem;

/** A tap on a shop of a shop group. */
public interface ShopClickListener {
    void onShopClick(ShopItem item, int position);
}
