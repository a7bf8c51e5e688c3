/*
 * Wraps a group's single option as a title row. MenuAdapter.getUnitPrice always adds its sale
 * price, whether or not anything is checked.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.util.PriceFormatter;

/** A required option group of one choice: its title and the price, always taken. */
public class PriceGroupTitleAndPriceItem implements PriceGroupItem {

    private final int groupIndex;
    private final MenuOption2 option;
    /**
     * False where the row can't be ordered; passed in by whoever builds the rows.
     */
    private final boolean selectable;

    public PriceGroupTitleAndPriceItem(int groupIndex, MenuOption2 option, boolean selectable) {
        this.groupIndex = groupIndex;
        this.option = option;
        this.selectable = selectable;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public MenuOption2 getOption() {
        return option;
    }

    public String getName() {
        return option.getName();
    }

    /**
     * The sale price as an int, via PriceFormatter.toInt; this is the amount summed into the unit
     * price.
     */
    public int getSalePrice() {
        return PriceFormatter.toInt(option.getPrice());
    }

    public int getOriginalPrice() {
        return PriceFormatter.toInt(option.getOriginalPrice());
    }

    public boolean hasDiscount() {
        // Strictly greater, so 6000 over 5000 is a discount and equal prices are not.
        return getOriginalPrice() > getSalePrice();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSoldOut() {
        return option.isSoldOut();
    }
}
