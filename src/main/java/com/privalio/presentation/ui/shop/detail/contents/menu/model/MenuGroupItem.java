/*
 * A menu group heading whose fields are all public. expanded is the only one that can change after
 * construction.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import android.text.TextUtils;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** A group heading of the shop's menu (e.g. "Chicken", "Sides"), folded or unfolded. */
public class MenuGroupItem implements RecyclerItem {
    public final String name;
    public final String description;
    public boolean expanded;

    public MenuGroupItem(String name) {
        // The one-argument form gives an empty description and starts unfolded.
        this(name, "", true);
    }

    public MenuGroupItem(String name, String description, boolean expanded) {
        this.name = name;
        this.description = description;
        this.expanded = expanded;
    }

    public String getName() { return name; }

    /**
     * TextUtils.isEmpty only rejects null and "", so a description made only of spaces counts as
     * present here.
     */
    public boolean hasDescription() { return !TextUtils.isEmpty(description); }
}
