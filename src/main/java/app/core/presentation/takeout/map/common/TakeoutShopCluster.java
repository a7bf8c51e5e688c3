/*
 * Groups shops that share one spot into a single map marker. The first shop fixes the marker's
 * name and position at construction. Shops added to items later change neither, and isGroup tells
 * a marker of several shops from a single one.
 */
package app.core.presentation.takeout.map.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops of one marker: those standing at one spot. The marker takes the name of its first
 * (nearest) shop and stands where that shop does.
 */
public class TakeoutShopCluster {

    public final String name;
    public final double latitude;
    public final double longitude;
    public final List<TakeoutShopMarkerItem> items = new ArrayList<>();

    public TakeoutShopCluster(TakeoutShopMarkerItem first) {
        this.name = first.name;
        this.latitude = first.latitude;
        this.longitude = first.longitude;
        items.add(first);
    }

    /**
     * One shop gives false; two or more give true.
     */
    public boolean isGroup() {
        return items.size() > 1;
    }
}
