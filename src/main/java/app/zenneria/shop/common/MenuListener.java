/*
 * Callback shared by the list's rows; onMenuClick takes a MenuItem, while onAddToCartClick accepts
 * any ListItem.
 */
package app.zenneria.shop.common;

import app.zenneria.presentation.base.MenuItem;

import com.privalio.presentation.model.ListItem;

/** Taps on a menu row: the row itself, or its add (or options) button. */
public interface MenuListener {
    void onAddToCartClick(ListItem listItem);

    void onMenuClick(MenuItem menuItem);
}
