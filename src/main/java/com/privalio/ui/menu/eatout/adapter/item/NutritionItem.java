/*
 * Carries the nutrition page's address for its row, stored as given and never checked.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The link to the menu's nutrition facts (a web page). */
public class NutritionItem implements RecyclerItem {

    private final String url;

    public NutritionItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
