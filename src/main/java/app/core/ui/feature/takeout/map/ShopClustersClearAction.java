/*
 * Removes every marker through the clusterer, as one reusable instance.
 */
package app.core.ui.feature.takeout.map;

/** Takes every marker off the map. */
public enum ShopClustersClearAction implements MapAction<ShopMarkerClusterer> {
    INSTANCE;

    @Override
    public void apply(ShopMarkerClusterer clusterer) {
        clusterer.clear();
    }
}
