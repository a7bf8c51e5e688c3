/*
 * Heads an option group whose choices are made row by row. It keeps the group's limits and the
 * list of its option rows, and those rows point back to it. MenuAdapter uses getOptions to uncheck
 * the other options and getCheckedCount to enforce the maximum, and lacksChoices tells whether the
 * minimum is met.
 */
package com.privalio.ui.menu.eatout.adapter.item;

import java.util.ArrayList;
import java.util.List;

/** The title of an option group with choices: how many must be (or may be) chosen, and its option rows. */
public class PriceGroupTitleItem implements PriceGroupItem {

    private final int groupIndex;
    private final String name;
    private final int minChoiceCount;
    private final int maxChoiceCount;
    private final boolean descriptionHidden;
    /**
     * Starts empty and is filled from outside through the returned list. Counts cover only the
     * options added to it.
     */
    private final List<PriceOptionItem> options = new ArrayList<>();

    public PriceGroupTitleItem(int groupIndex, String name, int minChoiceCount, int maxChoiceCount, boolean descriptionHidden) {
        this.groupIndex = groupIndex;
        this.name = name;
        this.minChoiceCount = minChoiceCount;
        this.maxChoiceCount = maxChoiceCount;
        this.descriptionHidden = descriptionHidden;
    }

    /** The index of the group among the menu's option groups. */
    public int getGroupIndex() {
        return groupIndex;
    }

    public String getName() {
        return name;
    }

    public int getMinChoiceCount() {
        return minChoiceCount;
    }

    /**
     * Returns the same value as getMinChoiceCount.
     */
    public int getMinCount() {
        return minChoiceCount;
    }

    /** 0: no limit. */
    public int getMaxChoiceCount() {
        return maxChoiceCount;
    }

    public boolean isDescriptionHidden() {
        return descriptionHidden;
    }

    public List<PriceOptionItem> getOptions() {
        return options;
    }

    public int getCheckedCount() {
        // Scans every option on each call, so the count always reflects the current checks.
        int count = 0;
        for (PriceOptionItem option : options) {
            if (option.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /** True when fewer than the minimum are chosen. */
    public boolean lacksChoices() {
        // For example, a minimum of 1 with nothing chosen lacks choices, and a minimum of 0 never
        // does.
        return getCheckedCount() < minChoiceCount;
    }
}
