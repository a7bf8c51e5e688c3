package com.privalio.ui.eatoutshops.fragment.adapter.item;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The banner row on top of an eat-out list (a full row of the grid). */
public class BannerItem implements RecyclerItem {
}
