/*
 * A subclass adding no behaviour: it acts exactly as JavaScriptBridge built with the same activity
 * and web view.
 */
package app.core.presentation.web.internal.client.bridge;

import android.app.Activity;
import android.webkit.WebView;

/** The web pages' bridge under the name the event and tabbed web screens use (see {@link JavaScriptBridge}). */
public class JsBridge extends JavaScriptBridge {

    public JsBridge(Activity activity, WebView webView) {
        super(activity, webView);
    }
}
