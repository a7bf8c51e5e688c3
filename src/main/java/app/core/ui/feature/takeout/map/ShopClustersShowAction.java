/*
 * Hands a ready list of clusters to the clusterer to draw once the clusterer exists.
 */
package app.core.ui.feature.takeout.map;

import java.util.List;

import app.core.presentation.takeout.map.common.TakeoutShopCluster;

/** Puts a marker on the map for each spot. */
public class ShopClustersShowAction implements MapAction<ShopMarkerClusterer> {
    /**
     * Held by reference and read only when apply runs.
     */
    public final List<TakeoutShopCluster> clusters;

    public ShopClustersShowAction(List<TakeoutShopCluster> clusters) {
        this.clusters = clusters;
    }

    @Override
    public void apply(ShopMarkerClusterer clusterer) {
        clusterer.show(clusters);
    }
}
