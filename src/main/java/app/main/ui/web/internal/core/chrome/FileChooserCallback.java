/*
 * Holds the one page callback that is waiting for files and answers it at most once, either with
 * the chosen URIs or with null.
 */
package app.main.ui.web.internal.core.chrome;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.Toast;

/** Hands the chosen files (or none) back to the page that asked. */
public class FileChooserCallback {

    private final Activity activity;
    private ValueCallback<Uri[]> pending;

    public FileChooserCallback(Activity activity) {
        this.activity = activity;
    }

    /** A new request; an older unanswered one is answered with nothing. */
    public void setPending(ValueCallback<Uri[]> callback) {
        if (pending != null) {
            // The web view expects every file request to be answered, so the older one is
            // cancelled with null before it is replaced.
            pending.onReceiveValue(null);
        }
        pending = callback;
    }

    public void onChosen(Uri[] uris) {
        if (pending != null) {
            pending.onReceiveValue(uris);
            // Cleared after answering, so a late or repeated result cannot answer the same request
            // twice.
            pending = null;
        }
    }

    /** No app on the device picks files. */
    public void onNoChooser() {
        // Cancels the waiting request before telling the user, so the page is not left waiting.
        onChosen(null);
        Toast.makeText(activity, "No app to choose a file", Toast.LENGTH_SHORT).show();
    }
}
