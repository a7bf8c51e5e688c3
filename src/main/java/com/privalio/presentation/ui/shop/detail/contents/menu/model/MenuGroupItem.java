package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** A group heading of the shop's menu (e.g. "Chicken", "Sides"). */
public class MenuGroupItem implements RecyclerItem {
    private final String name;

    public MenuGroupItem(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
