/*
 * (0.0, 127.0) is valid, while (0.0, 0.0) and (91.0, 10.0) are not; the range bounds themselves
 * count as valid.
 */
package app.core.data.location

/** A point on the map; (0, 0) and points out of range stand for "no position". */
data class Coordinate(val latitude: Double, val longitude: Double) {

    fun isValid(): Boolean =
        !(latitude == 0.0 && longitude == 0.0) && latitude in -90.0..90.0 && longitude in -180.0..180.0
}
