/*
 * Holds a target place and zoom and applies both to the map in one camera move once the map
 * exists.
 */
package app.core.ui.feature.takeout.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.NaverMap;

/** Moves the map's camera to a place and zoom. */
public class CameraMoveAction implements MapAction<NaverMap> {
    public final boolean animate;
    public final double latitude;
    public final double longitude;
    public final double zoom;

    public CameraMoveAction(boolean animate, double latitude, double longitude, double zoom) {
        this.animate = animate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    @Override
    public void apply(NaverMap map) {
        // Scroll and zoom go in a single update, so the camera never rests at the new place with
        // the old zoom.
        map.moveCamera(CameraUpdate.scrollAndZoomTo(new LatLng(latitude, longitude), zoom));
    }
}
