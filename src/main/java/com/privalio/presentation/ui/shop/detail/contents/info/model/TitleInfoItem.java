/*
 * Immutable holder of a section heading and its subtitle for the info tab; either may be null,
 * since nothing here checks them.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** A section title of the info tab, with an optional subtitle. */
public class TitleInfoItem implements RecyclerItem {
    private final String title;
    private final String subTitle;

    public TitleInfoItem(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
}
