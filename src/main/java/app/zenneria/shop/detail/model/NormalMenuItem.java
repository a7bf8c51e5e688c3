/*
 * One menu row's data as parsed from the shop response. The ids and prices are immutable, while
 * hasAction, hidesLine and hidesTopPadding are layout flags that buildMenuItems sets after
 * construction. The MenuItem getters expose the fields, and getPrice returns the raw priceValue,
 * not the formatted string.
 */
package app.zenneria.shop.detail.model;

import app.zenneria.presentation.base.MenuItem;

/** A menu row of the shop's menu list. */
public class NormalMenuItem implements MenuItem {
    public final long menuGroupId;
    public final long menuId;
    public final long optionId;
    public final String name;
    public final String description;
    /** The price as shown. */
    public final String price;
    /**
     * The raw amount behind getPrice; price holds the same amount formatted.
     */
    public final long priceValue;
    public final String imageUrl;
    public final boolean isSoldOut;
    public final boolean isAdult;
    public final boolean hasOptions;
    /**
     * Starts as true, and buildMenuItems sets it to false unless the shop's state is OPEN.
     */
    public boolean hasAction = true;
    /**
     * buildMenuItems sets this on the last menu of each group.
     */
    public boolean hidesLine;
    /**
     * buildMenuItems sets this on the first menu of each group.
     */
    public boolean hidesTopPadding;

    public NormalMenuItem(long menuGroupId, long menuId, long optionId, String name, String description, String price,
                          long priceValue, String imageUrl, boolean isSoldOut, boolean isAdult, boolean hasOptions) {
        this.menuGroupId = menuGroupId;
        this.menuId = menuId;
        this.optionId = optionId;
        this.name = name;
        this.description = description;
        this.price = price;
        this.priceValue = priceValue;
        this.imageUrl = imageUrl;
        this.isSoldOut = isSoldOut;
        this.isAdult = isAdult;
        this.hasOptions = hasOptions;
    }

    @Override public boolean hasOptions() { return hasOptions; }
    @Override public long getMenuGroupId() { return menuGroupId; }
    @Override public long getMenuId() { return menuId; }
    @Override public long getPrice() { return priceValue; }
    @Override public long getOptionId() { return optionId; }
}
