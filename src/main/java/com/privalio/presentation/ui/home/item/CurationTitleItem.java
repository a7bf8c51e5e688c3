/*
 * An immutable title row value holding the shown text, the link and a tracking id, each kept
 * exactly as given.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

/**
 * A curation's title row on the home list; a click opens its link.
 */
public class CurationTitleItem implements ListItem {

    private final String title;
    private final String linkUrl;
    private final String trackingId;

    /**
     * Nulls are stored too; CurationHorizontalItem guards only against a null title item, not
     * against null fields.
     */
    public CurationTitleItem(String title, String linkUrl, String trackingId) {
        this.title = title;
        this.linkUrl = linkUrl;
        this.trackingId = trackingId;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
