/*
 * Keeps the map and its three markers together. Each marker is null until placed, and its field
 * can be replaced.
 */
package app.core.presentation.ui.tracking

import com.naver.maps.map.NaverMap
import com.naver.maps.map.overlay.Marker

/** The tracking map and the markers on it: the shop, the customer and the rider (animated). */
class MapOverlayHolder(val naverMap: NaverMap, val markerDrawableFactory: MarkerIconFactory) {
    var shopMarker: Marker? = null
    var userMarker: Marker? = null
    var riderMarker: RiderMarkerAnimator? = null
}
