/*
 * Immutable holder of the food origin text for the last row of the menu; the text is stored and
 * returned unchanged, null included.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The food origin text shown, folded, at the end of the shop's menu. */
public class MenuOriginInfoItem implements RecyclerItem {
    private final String originInfo;

    public MenuOriginInfoItem(String originInfo) {
        this.originInfo = originInfo;
    }

    public String getOriginInfo() { return originInfo; }
}
