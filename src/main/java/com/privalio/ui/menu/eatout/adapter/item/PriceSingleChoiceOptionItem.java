/*
 * Marks a menu option as a single-choice (radio) row of its price group; it adds nothing to
 * PriceOptionItem and passes every argument to it unchanged.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.api.model.menu.detail.item.MenuOption2;

/** A choice of a group where one is taken (a radio button). */
public class PriceSingleChoiceOptionItem extends PriceOptionItem {

    public PriceSingleChoiceOptionItem(PriceGroupTitleItem group, MenuOption2 option, boolean selectable, boolean singleOption, boolean basePrice) {
        super(group, option, selectable, singleOption, basePrice);
    }
}
