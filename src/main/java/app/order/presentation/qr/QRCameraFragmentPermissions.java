/*
 * The same single camera permission, kept in its own array; not instantiable.
 */
package app.order.presentation.qr;

import android.Manifest;

/** The permissions the QR scanner needs. */
public final class QRCameraFragmentPermissions {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private QRCameraFragmentPermissions() {
    }
}
