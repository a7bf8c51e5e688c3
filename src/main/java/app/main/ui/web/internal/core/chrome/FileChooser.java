/*
 * Opens a file picker for a web page's file input and passes the picked URIs to
 * FileChooserCallback, which answers the page. The constructor registers a StartActivityForResult
 * launcher with the activity's result registry, open launches it inside a system chooser, and
 * onResult parses the outcome. A registration made directly on the registry is not tied to a
 * lifecycle, so release must be called when the activity ends to unregister it.
 */
package app.main.ui.web.internal.core.chrome;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Opens the system's file picker for a page's file input and hands the result back through the
 * {@link FileChooserCallback}. The picker's result is registered with the activity's result
 * registry under the given request code.
 */
public class FileChooser {

    private final Activity activity;
    private final FileChooserCallback callback;
    private final ActivityResultLauncher<Intent> launcher;

    public FileChooser(Activity activity, int requestCode, FileChooserCallback callback) {
        this.activity = activity;
        this.callback = callback;
        if (activity instanceof ComponentActivity) {
            // The key joins the request code with the activity's identity hash, so code 7 gives
            // "web_file_chooser_7_" followed by that hash, and two activities do not share a
            // registration.
            launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "web_file_chooser_" + requestCode + "_" + System.identityHashCode(activity),
                    new ActivityResultContracts.StartActivityForResult(), this::onResult);
        } else {
            // A plain Activity has no result registry, so open then reports that there is no
            // chooser.
            launcher = null;
        }
    }

    public void open(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        // Recorded before any failure path, so onNoChooser and onResult both answer this page's
        // callback.
        callback.setPending(filePathCallback);
        // The page's own accept settings build the intent; with no params or no intent, any
        // openable file of any type is asked for.
        Intent intent = params != null ? params.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        if (launcher == null) {
            callback.onNoChooser();
            return;
        }
        try {
            // A device with no app to handle the intent throws ActivityNotFoundException, which
            // lands in the catch and answers the page with nothing.
            launcher.launch(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            callback.onNoChooser();
        }
    }

    void onResult(ActivityResult result) {
        // parseResult gives null for a cancelled pick and the chosen URIs for a successful one;
        // both go back through onChosen.
        callback.onChosen(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
    }

    public void release() {
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
