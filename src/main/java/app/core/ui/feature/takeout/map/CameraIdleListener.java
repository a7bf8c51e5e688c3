/*
 * Redraws the markers once the camera comes to rest, so clustering follows the zoom the user ended
 * on.
 */
package app.core.ui.feature.takeout.map;

import com.naver.maps.map.NaverMap;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The map stopped: the markers are drawn again for the new zoom. */
public class CameraIdleListener implements NaverMap.OnCameraIdleListener {
    public final TakeoutShopsMapFragment fragment;

    public CameraIdleListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        // Until the fragment has a clusterer, idle events do nothing.
        if (fragment.clusterer != null) {
            fragment.clusterer.redraw();
        }
    }
}
