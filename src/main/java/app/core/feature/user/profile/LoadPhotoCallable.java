/*
 * Copies the content behind a Uri into the activity's cache directory and returns that File. A
 * read or write failure leaves call with an IOException.
 */
package app.core.feature.user.profile;

import android.net.Uri;

import com.privalio.ui.user.profile.UserProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/** Copies a picked or taken photo into the app's cache (one file, replaced by each pick); answers that file. */
public final class LoadPhotoCallable implements Callable<File> {

    private final UserProfileActivity activity;
    private final Uri uri;

    public LoadPhotoCallable(UserProfileActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public File call() throws IOException {
        // Uses a fixed name, so each call overwrites the previous photo.
        File file = new File(activity.getCacheDir(), "profile_photo.jpg");
        // try-with-resources closes both streams, even when copying fails.
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // The content resolver can return a null stream; that becomes an IOException that
            // names the Uri.
            if (in == null) {
                throw new IOException("no photo at " + uri);
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
