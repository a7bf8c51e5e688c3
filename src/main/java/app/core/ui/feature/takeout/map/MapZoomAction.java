/*
 * Changes only the zoom, keeping the camera's current center, once the map exists.
 */
package app.core.ui.feature.takeout.map;

import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.NaverMap;

/** Zooms the map. */
public class MapZoomAction implements MapAction<NaverMap> {
    public final double zoom;

    public MapZoomAction(double zoom) {
        this.zoom = zoom;
    }

    @Override
    public void apply(NaverMap map) {
        map.moveCamera(CameraUpdate.zoomTo(zoom));
    }
}
