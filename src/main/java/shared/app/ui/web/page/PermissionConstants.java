/*
 * Storage read and write plus camera: the set requested before a page's file chooser opens.
 */
package shared.app.ui.web.page;

import android.Manifest;

/** The permissions a page's file upload needs. */
public final class PermissionConstants {

    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private PermissionConstants() {
    }
}
