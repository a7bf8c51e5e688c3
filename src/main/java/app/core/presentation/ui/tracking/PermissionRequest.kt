/*
 * Starts the platform's runtime request for the location permissions; the answer comes back to the
 * activity's onRequestPermissionsResult carrying REQUEST_CODE.
 */
package app.core.presentation.ui.tracking

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks for the location permissions (request code 4) once the member agrees, or leaves it. */
class PermissionRequest(private val activity: Activity) {
    fun proceed() {
        ActivityCompat.requestPermissions(activity, LocationPermissions.PERMISSIONS, REQUEST_CODE)
    }

    fun cancel() {
    }

    companion object {
        const val REQUEST_CODE = 4
    }
}
