/*
 * Immutable data for a section header row: category code, title, icon URL and tooltip. Whether a
 * header is an ad header depends only on the tooltip being non-empty. So the factory marks ad
 * sections by passing a tooltip and other sections by passing null.
 */
package com.privalio.ui.shoplist.pager;

import app.core.domain.category.ShopCategory;

/**
 * The header over the first row of a section of a category's shop list: the section's kind
 * (ShopCategoryType's code, any other is an ad section), its title, and for an ad section its
 * icon and the tooltip its info button shows.
 */
public class ShopHeaderInfo {

    private final String categoryType;
    private final String title;
    private final String iconUrl;
    private final String tooltipText;

    public ShopHeaderInfo(String categoryType, String title, String iconUrl, String tooltipText) {
        this.categoryType = categoryType;
        this.title = title;
        this.iconUrl = iconUrl;
        this.tooltipText = tooltipText;
    }

    static ShopHeaderInfo of(ShopCategory section, String tooltipText) {
        // A header built from a section this way never has an icon, because the URL is always
        // empty.
        return new ShopHeaderInfo(section.getCode(), section.getName(), "", tooltipText);
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** An ad section's header has an info button (its tooltip says how shops are placed there). */
    public boolean isAd() {
        return tooltipText != null && !tooltipText.isEmpty();
    }

    public String getTooltipText() {
        return tooltipText;
    }
}
