/*
 * Sets the largest zoom the map accepts once the map exists.
 */
package app.core.ui.feature.takeout.map;

import com.naver.maps.map.NaverMap;

/** The map's largest zoom. */
public class MaxZoomAction implements MapAction<NaverMap> {
    public final double zoom;

    public MaxZoomAction(double zoom) {
        this.zoom = zoom;
    }

    @Override
    public void apply(NaverMap map) {
        map.setMaxZoom(zoom);
    }
}
