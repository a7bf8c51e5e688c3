/*
 * Ties a screen to its Listener for the photo dialog's four outcomes and to photoUri, the content
 * URI the camera writes to. photoUri is a public field the caller sets, e.g. from createImageUri,
 * which names a fresh file under the cache's photos folder and returns its FileProvider URI.
 */
package app.core.base.media.photo;

import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the album for a screen: the screen's listener
 * hears the choice made in the photo dialog; the camera writes to photoUri.
 */
public class PhotoPicker {

    /**
     * Appended to the package name to form the FileProvider authority, which must match a provider
     * the app declares.
     */
    public static final String AUTHORITY_SUFFIX = ".profilephoto";

    /** The choices of the photo dialog; each is called with no argument. */
    public interface Listener {
        void onTakePhotoSelected();

        void onPickFromAlbumSelected();

        void onPhotoDialogCanceled();

        void onPhotoDialogDismissed();
    }

    public final FragmentActivity activity;
    public final Listener listener;
    public Uri photoUri;

    public PhotoPicker(FragmentActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** A new file in the app's cache for the camera to write, shared through the app's file provider. */
    public Uri createImageUri() {
        File folder = new File(activity.getCacheDir(), "photos");
        folder.mkdirs();
        // The millisecond time keeps names apart between calls; only the URI is made here, not the
        // file itself.
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        return FileProvider.getUriForFile(activity, activity.getPackageName() + AUTHORITY_SUFFIX, file);
    }
}
