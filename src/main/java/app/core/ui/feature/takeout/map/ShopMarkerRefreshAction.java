/*
 * Carries a coordinate to a ShopMarkerClusterer; when applied, only the markers whose cluster sits
 * at exactly that latitude and longitude get their icons repainted, and their z-order stays as it
 * was.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The marker at a spot is drawn again. */
public class ShopMarkerRefreshAction implements MapAction<ShopMarkerClusterer> {
    public final TakeoutShopsMapFragment fragment;
    public final double latitude;
    public final double longitude;

    public ShopMarkerRefreshAction(TakeoutShopsMapFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void apply(ShopMarkerClusterer clusterer) {
        clusterer.refresh(latitude, longitude);
    }
}
