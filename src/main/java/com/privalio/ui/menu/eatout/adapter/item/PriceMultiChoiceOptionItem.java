/*
 * Marks an option as multi-choice, so MenuAdapter sends its taps to the toggle that keeps the
 * group's maximum. It adds no state of its own.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.api.model.menu.detail.item.MenuOption2;

/** A choice of a group where several may be taken (a check box). */
public class PriceMultiChoiceOptionItem extends PriceOptionItem {

    public PriceMultiChoiceOptionItem(PriceGroupTitleItem group, MenuOption2 option, boolean selectable, boolean singleOption, boolean basePrice) {
        super(group, option, selectable, singleOption, basePrice);
    }
}
