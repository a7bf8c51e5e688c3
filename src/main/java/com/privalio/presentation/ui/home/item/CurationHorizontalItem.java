/*
 * Ties a horizontal row's cards to its title item, and answers the section's title and link from
 * that item.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/**
 * A curation shown as a horizontal row of small shop cards; a "more" card follows when the
 * curation has more shops than the row shows.
 */
public class CurationHorizontalItem implements ListItem, CurationSection {

    private final CurationTitleItem titleItem;
    private final List<ListItem> items;
    /**
     * Set by whoever builds the item; this class only passes it to hasMore.
     */
    private final boolean more;

    public CurationHorizontalItem(CurationTitleItem titleItem, List<ListItem> items, boolean more) {
        this.titleItem = titleItem;
        this.items = items;
        this.more = more;
    }

    @Override
    public CurationTitleItem getTitleItem() {
        return titleItem;
    }

    @Override
    public List<ListItem> getItems() {
        return items;
    }

    @Override
    public String getTitle() {
        // A missing title item gives empty strings, here and in getLink, rather than null.
        return titleItem != null ? titleItem.getTitle() : "";
    }

    @Override
    public String getLink() {
        return titleItem != null ? titleItem.getLinkUrl() : "";
    }

    public boolean hasMore() {
        return more;
    }
}
