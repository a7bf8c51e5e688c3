/*
 * Turns two latitude/longitude pairs in degrees into a distance on a sphere of the mean earth
 * radius; the float form only narrows the same result.
 */
package app.core.presentation.map

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoUtils {

    private const val EARTH_RADIUS_METERS = 6_371_000.0

    /** The great-circle distance in metres between two points (haversine). */
    @JvmStatic
    fun calculateDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        // Central angle times radius: one degree of latitude gives a≈7.615e-5 and an angle of
        // about 0.017453 rad, so about 111,195 m.
        return EARTH_RADIUS_METERS * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    /** The same distance in metres, as a float (the takeout map's form). */
    @JvmStatic
    fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float =
        calculateDistance(lat1, lng1, lat2, lng2).toFloat()
}
