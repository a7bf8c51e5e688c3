package app.main.browser;

import android.webkit.WebView;

import app.main.browser.module.WebBridge;

/** Makes the page bridge of a web screen. */
public final class WebBridgeFactory {

    private WebBridgeFactory() {
    }

    public static WebBridge create(WebBridge.Listener listener, WebView webView) {
        return new WebBridge(listener);
    }
}
