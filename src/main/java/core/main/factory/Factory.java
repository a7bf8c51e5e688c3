/*
 * Builds a WebBridge whose listener turns the page's requests into actions on the given activity
 * and web view.
 */
package core.main.factory;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;

import app.main.browser.module.WebBridge;

/** Makes the page bridge of a plain web screen: the page may close the screen, reload itself or hand the screen its result. */
public final class Factory {

    private Factory() {
    }

    public static WebBridge create(final Activity activity, final WebView webView) {
        return new WebBridge(new WebBridge.Listener() {
            // Closing ignores the payload and callback and finishes without setting a result.
            @Override
            public void onCloseRequested(Map<String, String> payload, Object callback) {
                activity.finish();
            }

            // Reload ignores the payload and callback and reloads the current page.
            @Override
            public void onReloadRequested(Map<String, String> payload, Object callback) {
                webView.reload();
            }

            // The params and result data are not passed on; the opener only learns RESULT_OK.
            @Override
            public void handleResult(Map<String, String> params, Object resultData) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }
}
