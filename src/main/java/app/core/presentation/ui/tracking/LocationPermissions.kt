/*
 * Fine and coarse location, exposed to Java as a static field through @JvmField.
 */
package app.core.presentation.ui.tracking

import android.Manifest

/** The permissions the map needs to show and follow the phone's position. */
object LocationPermissions {
    @JvmField
    val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
