/*
 * Decides what happens to a link the web page tries to open. Bridge links go to WebBridge and page
 * schemes load as usual. Anything else is passed to LinkHandler, whose answer decides whether the
 * web view still tries the link.
 */
package app.main.ui.web.internal.core.client;

import android.net.Uri;
import android.webkit.WebView;

import app.main.browser.module.WebBridge;
import app.main.util.LinkHandler;

/**
 * Decides what a link clicked in a page does: a bridge link runs its command, a web address
 * (http, https, about, javascript, data) stays in the page, and anything else (the app's own
 * links, tel:, mailto:, other apps) goes to the {@link LinkHandler}.
 */
public class UrlInterceptor {

    private final WebBridge bridge;
    private final LinkHandler linkHandler;

    public UrlInterceptor(WebBridge bridge, LinkHandler linkHandler) {
        this.bridge = bridge;
        this.linkHandler = linkHandler;
    }

    /** True when the link was taken here and the page must not load it. */
    public boolean intercept(WebView view, String url) {
        // With no URL there is nothing to decide, and the page loads as usual.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Bridge links are checked before the scheme, so a bridge link is taken here even when it
        // uses a web scheme.
        if (WebBridge.isBridgeLink(uri)) {
            bridge.handle(uri);
            return true;
        }
        String scheme = uri.getScheme();
        // A relative link has no scheme and stays in the page, just like http or https.
        if (scheme == null || isPageScheme(scheme)) {
            return false;
        }
        // If the handler takes nothing, false lets the web view try the link itself.
        return linkHandler.handle(view.getContext(), url);
    }

    static boolean isPageScheme(String scheme) {
        // Compared in lower case, so "HTTPS" and "Https" match too; file is also kept in the page.
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "about":
            case "javascript":
            case "data":
            case "file":
                return true;
            default:
                return false;
        }
    }
}
