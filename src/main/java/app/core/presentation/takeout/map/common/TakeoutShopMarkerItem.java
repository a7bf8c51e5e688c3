/*
 * Carries one takeout shop's fixed data for both its map marker and its list rows. Only the active
 * and highlighted flags can change after construction, so code that picks or marks a marker sets
 * those fields on the item itself.
 */
package app.core.presentation.takeout.map.common;

import com.privalio.presentation.model.ListItem;

/**
 * One takeout shop on the map and in its lists: where it stands, its category (the marker's
 * badge) and whether its marker is picked (active) or stands out (highlighted).
 */
public class TakeoutShopMarkerItem implements ListItem {

    public final long shopNo;
    public final String name;
    public final String category;
    public final double latitude;
    public final double longitude;
    /** Metres from the place the shops were looked up around. */
    public final double distance;
    public final double rating;
    public final int reviewCount;
    /**
     * Both flags start false, and nothing here ties them together, so an item can be active and
     * highlighted at once.
     */
    public boolean active;
    public boolean highlighted;

    public TakeoutShopMarkerItem(long shopNo, String name, String category, double latitude, double longitude,
                                 double distance, double rating, int reviewCount) {
        this.shopNo = shopNo;
        this.name = name;
        this.category = category;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.rating = rating;
        this.reviewCount = reviewCount;
    }
}
