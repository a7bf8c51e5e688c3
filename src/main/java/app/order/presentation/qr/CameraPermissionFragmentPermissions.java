/*
 * Holds the camera permission in an array, the form Android permission requests take; no
 * instances.
 */
package app.order.presentation.qr;

import android.Manifest;

/** The permissions the camera permission screen asks for. */
public final class CameraPermissionFragmentPermissions {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private CameraPermissionFragmentPermissions() {
    }
}
