/*
 * Groups shops for map markers in one pass over a distance-sorted copy, so each cluster starts at
 * the nearest shop not yet placed. Each later shop is checked against the clusters in creation
 * order and joins the first in range, not necessarily the closest. The result keeps the order of
 * the clusters' first shops; an empty input gives an empty list.
 */
package app.core.ui.feature.takeout.map;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.map.GeoUtils;
import app.core.presentation.takeout.map.common.TakeoutShopCluster;
import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;

/**
 * Puts the shops standing at one spot under one marker: nearest shop first, each shop joins the
 * first marker within {@code spotMeters} of it, else starts its own.
 */
public final class ShopClusters {

    /** Shops closer than this share a marker at the map's usual zoom. */
    public static final double SPOT_METERS = 30;

    private ShopClusters() {
    }

    public static List<TakeoutShopCluster> of(List<TakeoutShopMarkerItem> shops, double spotMeters) {
        // Sorting a copy leaves the caller's list in its order.
        List<TakeoutShopMarkerItem> sorted = new ArrayList<>(shops);
        // List.sort is stable, so shops at equal distance keep their input order.
        sorted.sort((a, b) -> Double.compare(a.distance, b.distance));
        List<TakeoutShopCluster> clusters = new ArrayList<>();
        for (TakeoutShopMarkerItem shop : sorted) {
            TakeoutShopCluster home = null;
            for (TakeoutShopCluster cluster : clusters) {
                // Measured from the cluster's own coordinates, which adding shops never moves:
                // shops 20 m and 40 m from that point join and start a new cluster respectively,
                // even if they stand 20 m apart.
                if (GeoUtils.calculateDistance(cluster.latitude, cluster.longitude, shop.latitude, shop.longitude) <= spotMeters) {
                    home = cluster;
                    break;
                }
            }
            if (home == null) {
                clusters.add(new TakeoutShopCluster(shop));
            } else {
                // Only the member list grows; the cluster's coordinates stay as built.
                home.items.add(shop);
            }
        }
        return clusters;
    }
}
