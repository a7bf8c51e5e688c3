/*
 * Holds the name row's data for a menu shown without photos: name, remark, cook type and the
 * adults-only flag, all fixed at construction.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The menu's name row (a menu without photos): name, description, how it is prepared, the adults-only mark. */
public class FoodTitleAndDescriptionItem implements RecyclerItem {

    private final String name;
    private final String remark;
    private final CookType cookType;
    private final boolean adultOnly;

    public FoodTitleAndDescriptionItem(String name, String remark, CookType cookType, boolean adultOnly) {
        this.name = name;
        this.remark = remark;
        this.cookType = cookType;
        this.adultOnly = adultOnly;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public boolean hasNoCookType() {
        // A null cook type means none, as CookType.of returns for an unknown code. Unlike
        // FoodDescriptionItem there is no remark check here, so the remark may be null or empty.
        return cookType == null;
    }

    public CookType getCookType() {
        return cookType;
    }

    public boolean isAdultOnly() {
        return adultOnly;
    }
}
