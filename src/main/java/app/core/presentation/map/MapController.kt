/*
 * Wraps one map. The camera and padding calls go straight to it, while markers are only collected
 * in a list here, each built by one of the two adders. fitBounds derives a centre and a zoom from
 * the points alone.
 */
package app.core.presentation.map

import android.graphics.Bitmap
import android.graphics.PointF
import com.naver.maps.map.NaverMap

/**
 * The app's calls on a map: markers (an icon resource or a bitmap, anchored at a point of the
 * image), the camera (a point and zoom, or the bounds of several points) and the content padding.
 */
class MapController(val map: NaverMap) {

    /** A marker on the map: where it stands and what it shows (iconRes or bitmap). */
    data class Marker(
        val latitude: Double,
        val longitude: Double,
        val iconRes: Int,
        val bitmap: Bitmap?,
        val anchor: PointF,
        val tag: Any?
    )

    val markers: MutableList<Marker> = mutableListOf()

    fun addIconMarker(latitude: Double, longitude: Double, iconRes: Int, anchor: PointF, tag: Any?) {
        /**
         * Icon markers carry iconRes with a null bitmap.
         */
        markers.add(Marker(latitude, longitude, iconRes, null, anchor, tag))
    }

    fun addBitmapMarker(latitude: Double, longitude: Double, bitmap: Bitmap, anchor: PointF, tag: Any?) {
        // Bitmap markers carry the bitmap with iconRes 0, so each marker has exactly one image
        // source set.
        markers.add(Marker(latitude, longitude, 0, bitmap, anchor, tag))
    }

    fun clear() {
        markers.clear()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map.setContentPadding(left, top, right, bottom)
    }

    fun moveCamera(latitude: Double, longitude: Double, zoom: Double, animate: Boolean) {
        map.moveCamera(latitude, longitude, zoom)
    }

    /** Centres the camera on the points and zooms out until their span (with padding) fits. */
    fun fitBounds(points: List<Pair<Double, Double>>, padding: Int, animate: Boolean) {
        // No points means no camera move.
        if (points.isEmpty()) return
        val minLat = points.minOf { it.first }
        val maxLat = points.maxOf { it.first }
        val minLng = points.minOf { it.second }
        val maxLng = points.maxOf { it.second }
        // The span is the larger of the two extents, floored at 1e-6 so that one point, or
        // identical points, never divide by zero.
        val span = maxOf(maxLat - minLat, maxLng - minLng, 1e-6)
        // Zoom 0 shows 360 degrees; each level halves the span; the padding takes one level.
        val zoom = (Math.log(360.0 / span) / Math.log(2.0)) - (if (padding > 0) 1.0 else 0.0)
        // Example: a span of 0.01 degrees gives log2(36000)≈15.14, minus 1 with padding ≈14.14; a
        // single point gives ≈28.4, which is clamped to 21.
        map.moveCamera((minLat + maxLat) / 2, (minLng + maxLng) / 2, zoom.coerceIn(0.0, 21.0))
    }
}
