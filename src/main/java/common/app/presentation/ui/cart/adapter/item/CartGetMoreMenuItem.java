/*
 * Marker list item. Any two instances are equal and share one hash, so every instance counts as
 * the same row.
 */
package common.app.presentation.ui.cart.adapter.item;

import com.privalio.presentation.model.ListItem;

/** The "add more menus" row under the cart's menus. */
public class CartGetMoreMenuItem implements ListItem {
    @Override
    public boolean equals(Object o) {
        return o instanceof CartGetMoreMenuItem;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
