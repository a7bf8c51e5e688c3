/*
 * Immutable data for the box above the menu: three texts and a flag, with has checks telling a
 * binder which parts to show.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/**
 * The box above the shop's menu: a title, the shop's promotion and notice, and a link to the food
 * origin information when the shop has one.
 */
public class MenuHeaderNoticeItem implements RecyclerItem {
    private final String title;
    private final String promotion;
    private final String notice;
    private final boolean origin;

    public MenuHeaderNoticeItem(String title, String promotion, String notice, boolean origin) {
        this.title = title;
        this.promotion = promotion;
        this.notice = notice;
        this.origin = origin;
    }

    /**
     * Null, "" and text made only of spaces all count as missing.
     */
    private static boolean has(String s) { return s != null && s.trim().length() > 0; }

    public boolean hasTitle() { return has(title); }
    public boolean hasPromotion() { return has(promotion); }
    public boolean hasNotice() { return has(notice); }
    /**
     * Whether the origin link shows depends on the flag alone; the link has no text of its own.
     */
    public boolean hasOrigin() { return origin; }
    public String getTitle() { return title; }
    public String getPromotion() { return promotion; }
    public String getNotice() { return notice; }
}
