/*
 * Data for one menu group heading: a name, an optional description, its dishes, and an expanded
 * flag that can be changed through setExpanded after construction.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import android.text.TextUtils;

import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/** A group heading of an eat-out menu board; expanding it shows its dishes below it. */
public class FoodGroupItem implements ListItem {
    private final String name;
    private final String description;
    private final List<FoodItem> foods;
    private boolean expanded;

    public FoodGroupItem(String name, String description, List<FoodItem> foods, boolean expanded) {
        this.name = name;
        this.description = description;
        // Null becomes a new empty list. A given list is kept as it is, not copied, so changes to
        // it show through getFoods.
        this.foods = foods != null ? foods : new ArrayList<>();
        this.expanded = expanded;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    /**
     * TextUtils.isEmpty treats only null and "" as empty, so a description made of spaces still
     * counts as present.
     */
    public boolean hasDescription() { return !TextUtils.isEmpty(description); }
    public List<FoodItem> getFoods() { return foods; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
