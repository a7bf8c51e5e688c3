/*
 * One object for the whole process holds the request code, the location permissions asked for, and
 * the action to resume once they are granted.
 */
package app.core.presentation.ui.shop.detail.header.takeout

import android.Manifest

/** The location permission request waiting for its result (request code 14). */
object LocationPermissionHolder {

    /** Goes on with what waited for the permission. */
    fun interface PendingRequest {
        fun grant()
    }

    const val REQUEST_CODE = 14

    @JvmField
    val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * A single static slot, so a new request replaces any action still waiting.
     */
    @JvmStatic
    var pendingCallback: PendingRequest? = null
}
