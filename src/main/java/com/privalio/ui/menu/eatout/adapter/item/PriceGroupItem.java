package com.privalio.ui.menu.eatout.adapter.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** A row that opens an option group (its title), so the option rows above it end their group. */
public interface PriceGroupItem extends RecyclerItem {
}
