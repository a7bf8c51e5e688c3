/*
 * Answers the photo dialog's choices by opening the camera or the gallery when the matching
 * runtime permission is already held, and otherwise only asking for it. Cancel and dismiss change
 * nothing. A picked photo's Uri goes straight to the screen's loadPhoto.
 */
package app.core.feature.user.profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.privalio.ui.user.profile.UserProfileActivity;

import app.core.base.media.photo.PhotoPicker;

/**
 * The profile photo dialog's choices: the camera (permission request 16) or the album (request
 * 17), each once its permission is granted; a picked photo is loaded into the screen.
 */
public final class PhotoPickListener implements PhotoPicker.Listener {

    private final UserProfileActivity activity;

    public PhotoPickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhotoSelected() {
        if (granted(Manifest.permission.CAMERA)) {
            activity.openCamera();
        } else {
            // Only asks for the permission; the camera is not opened here. Code 16 tells this
            // request apart from the album's 17 in the activity's permission result.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 16);
        }
    }

    @Override
    public void onPickFromAlbumSelected() {
        if (granted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            activity.openGallery();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 17);
        }
    }

    /**
     * Closing the dialog either way leaves the screen and photoFile as they were.
     */
    @Override
    public void onPhotoDialogCanceled() {
    }

    @Override
    public void onPhotoDialogDismissed() {
    }

    public void onPhotoPicked(Uri uri) {
        activity.loadPhoto(uri);
    }

    /**
     * True only when the permission is held right now; a refused permission and one never asked
     * for both give false.
     */
    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
