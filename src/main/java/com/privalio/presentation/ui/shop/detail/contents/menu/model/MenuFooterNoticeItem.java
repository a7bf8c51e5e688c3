/*
 * Immutable list of notice lines shown under the menu.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.Collections;
import java.util.List;

/** The notices listed under the shop's menu, one line each. */
public class MenuFooterNoticeItem implements RecyclerItem {
    private final List<String> notices;

    public MenuFooterNoticeItem(List<String> notices) {
        // Null becomes an empty list, so hasNotices returns false and getNotices is never null.
        this.notices = notices != null ? notices : Collections.<String>emptyList();
    }

    public boolean hasNotices() { return !notices.isEmpty(); }
    public List<String> getNotices() { return notices; }
}
