/*
 * Moves the rider's map marker in steps on the main looper. The caller fills in the marker,
 * target, steps and remainingFrames, then posts this runnable. Each run moves one step and reposts
 * itself 33 ms later, so about 30 frames take about one second, and isRunning is cleared when the
 * move ends. The icon and its tilt are chosen from the bearing on every frame by the two companion
 * functions, which can also be called on their own.
 */
package app.core.presentation.ui.tracking

import android.os.Handler
import android.os.Looper
import app.core.domain.rider.RiderType
import app.core.presentation.ui.tracking.model.RiderLocationModel
import app.core.type.DeliveryMethod
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage
import com.renrinex.R

/**
 * The rider's marker and its move to the last reported position: the screen sets the steps and
 * [remainingFrames], then posts this; each frame moves and turns the marker one step, until the
 * frames run out (the marker then stands on the target) or the marker is released.
 */
class RiderMarkerAnimator : Runnable {
    var marker: Marker? = null
    var riderLocation: RiderLocationModel? = null
    var method: DeliveryMethod? = null
    var riderType: RiderType? = null
    var bearing: Float = 0f
    var latitudeStep: Double = 0.0
    var longitudeStep: Double = 0.0
    var bearingStep: Float = 0f
    var remainingFrames: Int = 0
    var isRunning: Boolean = false
    var isReleased: Boolean = false
    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        // Each frame reads and writes the shared fields under this object's lock.
        synchronized(this) {
            val marker = marker
            val target = riderLocation
            // A release, a missing marker or target, or no frames left ends the move without
            // touching the marker.
            if (isReleased || marker == null || target == null || remainingFrames <= 0) {
                isRunning = false
                return
            }
            // With 30 frames, 29 runs each add a step and the 30th places the marker exactly on
            // the target, so rounding in the steps leaves no drift.
            remainingFrames--
            if (remainingFrames == 0) {
                marker.position = LatLng(target.latitude, target.longitude)
                bearing = target.bearing
            } else {
                marker.position = LatLng(marker.position.latitude + latitudeStep, marker.position.longitude + longitudeStep)
                // Adding 360 before taking the remainder keeps the result positive: 350 plus a
                // step of 20 gives 730, which becomes 10.
                bearing = (bearing + bearingStep + 360) % 360
            }
            // A missing method or rider type falls back to motorcycle and rider.
            marker.icon = OverlayImage.fromResource(getMarkerIconResId(method ?: DeliveryMethod.MOTORCYCLE, bearing, riderType ?: RiderType.RIDER))
            // A right-facing icon at bearing 45 tilts -45, a left-facing one at 200 tilts -70, and
            // due east or due west it is level.
            marker.angle = toMarkerAngle(bearing)
            if (remainingFrames > 0) {
                handler.postDelayed(this, FRAME_MILLIS)
            } else {
                isRunning = false
            }
        }
    }

    companion object {
        /** The frames of one move; the screen's steps are the distance divided by this. */
        const val FRAME_COUNT = 30
        /**
         * 33 ms per frame, about 30 frames a second.
         */
        private const val FRAME_MILLIS = 33L

        /** Heading east (bearing 0 to 180) the rider faces right, else left. */
        private fun facesRight(bearing: Float) = ((bearing % 360) + 360) % 360 < 180

        /**
         * A shop's own rider gets the shop icon whatever the method; otherwise motorcycles get the
         * motorcycle icon and every other method the bicycle icon. The facing is taken from a
         * remainder computed twice, so -90 becomes 270 and faces left.
         */
        @JvmStatic
        fun getMarkerIconResId(method: DeliveryMethod, bearing: Float, riderType: RiderType): Int = when {
            riderType == RiderType.SHOP -> if (facesRight(bearing)) R.drawable.ic_tracking_marker_shop_rider_right else R.drawable.ic_tracking_marker_shop_rider_left
            method == DeliveryMethod.MOTORCYCLE -> if (facesRight(bearing)) R.drawable.ic_tracking_marker_motorcycle_right else R.drawable.ic_tracking_marker_motorcycle_left
            else -> if (facesRight(bearing)) R.drawable.ic_tracking_marker_bicycle_right else R.drawable.ic_tracking_marker_bicycle_left
        }

        /** The tilt of the side-facing icon: level when heading due east or due west. */
        @JvmStatic
        fun toMarkerAngle(bearing: Float): Float = if (facesRight(bearing)) bearing - 90f else bearing - 270f
    }
}
