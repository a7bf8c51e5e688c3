/*
 * Callback for a tapped shop row, passing the row's item and its adapter position.
 */
package com.privalio.ui.shoplist.pager;

/** A shop row was tapped. */
public interface ItemClickListener {
    void onItemClick(ShopItem item, int position);
}
