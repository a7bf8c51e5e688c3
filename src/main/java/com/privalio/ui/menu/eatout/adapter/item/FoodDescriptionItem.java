/*
 * Holds the description row's data, a remark and a cook type, with checks the row uses to decide
 * which lines to show.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.util.StringUtils;
import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The description row under a menu's photos (its name is in the toolbar): description and how it is prepared. */
public class FoodDescriptionItem implements RecyclerItem {

    private final String remark;
    private final CookType cookType;

    public FoodDescriptionItem(String remark, CookType cookType) {
        this.remark = remark;
        this.cookType = cookType;
    }

    public boolean hasRemark() {
        return !StringUtils.isEmpty(remark);
    }

    public String getRemark() {
        return remark;
    }

    public boolean hasNoCookType() {
        // A null cook type, which CookType.of gives for a missing or unknown code, means there is
        // no preparation line.
        return cookType == null;
    }

    public CookType getCookType() {
        return cookType;
    }
}
