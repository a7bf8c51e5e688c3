/*
 * Callback fired when a shop row is bound, so that its item can be counted as shown.
 */
package com.privalio.ui.shoplist.pager;

/** A shop row was bound (it is being shown). */
public interface OnBoundListener {
    void onBound(ShopItem item);
}
