/*
 * When the map is ready, this wraps it in a MapController on the screen and then asks the screen's
 * presenter to show the shop.
 */
package app.core.presentation.ui.shop.detail.header.takeout

import app.core.presentation.map.MapController
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.privalio.presentation.ui.shop.detail.header.privalio.TakeoutMapActivity

/** The map is ready: the screen gets its controller and the presenter shows the shop on it. */
class MapReadyListener(private val activity: TakeoutMapActivity) : OnMapReadyCallback {

    override fun onMapReady(naverMap: NaverMap) {
        // The controller is set first, so the view calls the presenter makes next find it in
        // place.
        activity.mapController = MapController(naverMap)
        activity.presenter.onMapReady()
    }
}
