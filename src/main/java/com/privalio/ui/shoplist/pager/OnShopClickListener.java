package com.privalio.ui.shoplist.pager;

/** A shop row was tapped; [position] is its place in the whole list (headers included). */
public interface OnShopClickListener extends ItemClickListener {
}
