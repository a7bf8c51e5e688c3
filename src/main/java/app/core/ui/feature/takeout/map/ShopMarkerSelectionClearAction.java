/*
 * Single-instance action making a ShopMarkerClusterer set every shop inactive, then lower and
 * repaint all markers.
 */
package app.core.ui.feature.takeout.map;

/** No marker picked any more. */
public enum ShopMarkerSelectionClearAction implements MapAction<ShopMarkerClusterer> {
    INSTANCE;

    @Override
    public void apply(ShopMarkerClusterer clusterer) {
        clusterer.clearSelection();
    }
}
