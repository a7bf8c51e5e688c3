/*
 * Permission arrays ready to pass to a runtime permission request: storage reading for the photo
 * list and the camera for taking a photo.
 */
package core.main.presentation.feature.gallery;

import android.Manifest;

/** The permissions the gallery asks for. */
public final class GalleryPermissions {

    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private GalleryPermissions() {
    }
}
