/*
 * Adds nothing to FileChooser; the activity, request code and callback pass straight to it, and
 * this package gets its own type.
 */
package core.main.presentation.web.internal.client.chrome;

import android.app.Activity;

import app.main.ui.web.internal.core.chrome.FileChooser;

/** Opens the file chooser a page asks for, under the request code given. */
public class ChromeDelegate extends FileChooser {

    public ChromeDelegate(Activity activity, int requestCode, ChromeCallback callback) {
        super(activity, requestCode, callback);
    }
}
