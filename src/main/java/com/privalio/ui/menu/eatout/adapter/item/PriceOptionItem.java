/*
 * Base of the option rows: it ties one option to its group's title row and holds whether it is
 * checked, its only mutable state. MenuAdapter flips that flag on taps and adds getPrice of each
 * checked option into the unit price. The group counts its options' checks to apply its limits.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.api.model.menu.detail.item.MenuOption2;
import com.privalio.util.PriceFormatter;
import com.privalio.widget.recyclerview.item.RecyclerItem;

/** One choice of an option group: its price (and the price before a discount), sold out, chosen. */
public abstract class PriceOptionItem implements RecyclerItem {

    private final PriceGroupTitleItem group;
    private final MenuOption2 option;
    private final boolean selectable;
    private final boolean singleOption;
    private final boolean basePrice;
    /**
     * Starts unchecked, so an option adds nothing to the price until it is chosen.
     */
    private boolean checked;

    protected PriceOptionItem(PriceGroupTitleItem group, MenuOption2 option, boolean selectable, boolean singleOption, boolean basePrice) {
        this.group = group;
        this.option = option;
        this.selectable = selectable;
        this.singleOption = singleOption;
        this.basePrice = basePrice;
    }

    public PriceGroupTitleItem getGroup() {
        return group;
    }

    public MenuOption2 getOption() {
        return option;
    }

    public String getName() {
        return option.getName();
    }

    public int getPrice() {
        // Converted with PriceFormatter.toInt on every call.
        return PriceFormatter.toInt(option.getPrice());
    }

    public int getOriginalPrice() {
        return PriceFormatter.toInt(option.getOriginalPrice());
    }

    public boolean hasDiscount() {
        // Strictly greater, so 3000 over 2500 is a discount and 2500 over 2500 is not.
        return getOriginalPrice() > getPrice();
    }

    public boolean isSoldOut() {
        // Read from the option on each call.
        return option.isSoldOut();
    }

    /** False where the menu can't be ordered here (the shop takes no orders, or the menu is sold out). */
    public boolean isSelectable() {
        return selectable;
    }

    /** The group's only choice (nothing to pick). */
    public boolean isSingleOption() {
        return singleOption;
    }

    /** A price of the menu itself (its size), not an extra added to it. */
    public boolean isBasePrice() {
        return basePrice;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes no other option and redraws nothing. The caller must keep the group's limits, then
     * call notifyAdapter.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
