/*
 * Immutable data for the map row: an optional title and a coordinate pair, with checks a binder
 * uses before drawing either. A location counts as missing only when both values are exactly zero,
 * so 0.0 and 12.5 still counts as a location.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** The shop's location row of the info tab: a title over a map centred on the shop. */
public class MapInfoItem implements RecyclerItem {
    private final String title;
    private final double latitude;
    private final double longitude;

    public MapInfoItem(String title, double latitude, double longitude) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A title made only of spaces counts as absent.
     */
    public boolean hasTitle() { return title != null && title.trim().length() > 0; }
    // 0,0 is what the back end sends for a shop without coordinates.
    public boolean hasLocation() { return latitude != 0.0 || longitude != 0.0; }
    public String getTitle() { return title; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
