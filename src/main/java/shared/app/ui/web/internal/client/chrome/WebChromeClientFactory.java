/*
 * Builds a page tab's WebChromeClient whose only job is file inputs. Before showing a picker, it
 * asks the tab for the permissions in PermissionConstants, then either opens the FileChooser or
 * cancels.
 */
package shared.app.ui.web.internal.client.chrome;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core.presentation.web.internal.client.permission.PermissionRequest;
import app.main.ui.web.internal.core.chrome.FileChooser;
import app.main.ui.web.internal.core.chrome.FileChooserCallback;
import shared.app.ui.base.callback.ActivityCallbacks;
import shared.app.ui.web.page.PermissionConstants;

/** Makes a page tab's chrome client: file inputs (after the permissions) and no title changes. */
public final class WebChromeClientFactory {

    private WebChromeClientFactory() {
    }

    public static WebChromeClient create(Activity activity, ActivityCallbacks callbacks,
                                         final WebChromeCallbacks chromeCallbacks, int requestCode) {
        // One chooser per client, shared by every file input of the tab.
        final FileChooser chooser = new FileChooser(activity, requestCode, new FileChooserCallback(activity));
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams params) {
                chromeCallbacks.onPermissionRequest(new PermissionRequest(PermissionConstants.PERMISSIONS, granted -> {
                    if (granted) {
                        chooser.open(filePathCallback, params);
                    } else {
                        // Answering null cancels the request; WebView waits for exactly one answer
                        // per chooser, so without it later file inputs would not open.
                        filePathCallback.onReceiveValue(null);
                    }
                }));
                // Returning true claims the request, so the WebView waits for the callback above.
                return true;
            }
        };
    }
}
