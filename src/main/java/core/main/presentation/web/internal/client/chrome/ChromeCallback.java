/*
 * Adds nothing to FileChooserCallback; it only gives this package its own type, built from the
 * activity passed in.
 */
package core.main.presentation.web.internal.client.chrome;

import android.app.Activity;

import app.main.ui.web.internal.core.chrome.FileChooserCallback;

/** Hands the files the member picked (or none) back to the page that asked. */
public class ChromeCallback extends FileChooserCallback {

    public ChromeCallback(Activity activity) {
        super(activity);
    }
}
