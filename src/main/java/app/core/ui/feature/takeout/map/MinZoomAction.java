/*
 * Sets the smallest zoom the map accepts once the map exists.
 */
package app.core.ui.feature.takeout.map;

import com.naver.maps.map.NaverMap;

/** The map's smallest zoom. */
public class MinZoomAction implements MapAction<NaverMap> {
    public final double zoom;

    public MinZoomAction(double zoom) {
        this.zoom = zoom;
    }

    @Override
    public void apply(NaverMap map) {
        map.setMinZoom(zoom);
    }
}
