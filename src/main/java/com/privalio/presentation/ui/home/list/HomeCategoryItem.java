/*
 * Immutable value for one cell of the home's category grid. It is not a list row itself but
 * travels inside the section item's list. The four values are set once by the constructor and only
 * read back through getters.
 */
package com.privalio.presentation.ui.home.list;

/** A category of the home's grid: its name, the link it opens (may be empty), its code for tracking, and whether it is marked. */
public class HomeCategoryItem {

    private final String name;
    private final String linkUrl;
    private final String trackingId;
    private final boolean selected;

    /** [selected]: the category the home was opened for (shown marked). */
    public HomeCategoryItem(String name, String linkUrl, String trackingId, boolean selected) {
        this.name = name;
        this.linkUrl = linkUrl;
        this.trackingId = trackingId;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
