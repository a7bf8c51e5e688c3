package app.core.domain.model.location

import app.core.data.location.Coordinate

/**
 * Where the member is ([origin], the phone's position) and where the order goes ([destination],
 * the delivery address); either is null while unknown.
 */
data class UserLocation(val origin: Coordinate?, val destination: Coordinate?) {

    /** Both points are known. */
    fun isAvailable(): Boolean = origin?.isValid() == true && destination?.isValid() == true
}
