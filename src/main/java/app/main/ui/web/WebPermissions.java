/*
 * Groups of Android runtime permission names that web screens ask for together, as shared constant
 * arrays. Every caller gets the same array instance, so changing an element changes it for all
 * screens. HELPER_PERMISSIONS holds the two location grades, and PAGE_PERMISSIONS is
 * STORAGE_PERMISSIONS plus CAMERA_PERMISSIONS.
 */
package app.main.ui.web;

import android.Manifest;

/** The permissions a web screen asks for. */
public final class WebPermissions {

    /** For the toolbar's helper: where the user is. */
    public static final String[] HELPER_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** For a page's file upload: photos from storage or the camera. */
    public static final String[] PAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /** For saving or picking a file from storage. */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** For taking a photo for a page. */
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    /**
     * The private constructor keeps the class from being instantiated; only the static arrays are
     * used.
     */
    private WebPermissions() {
    }
}
