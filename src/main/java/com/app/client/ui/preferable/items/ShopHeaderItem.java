/*
 * Carries the shop count for the favourite list's header row; the count is fixed once the item is
 * built.
 */
package com.app.client.ui.preferable.items;

import com.privalio.presentation.model.ListItem;

/** The header row of the favourite shops list: how many shops the list holds. */
public class ShopHeaderItem implements ListItem {
    public final int totalCount;

    public ShopHeaderItem(int totalCount) {
        this.totalCount = totalCount;
    }
}
