/*
 * Callbacks that a PageWebViewClient sends to its screen about page starts, finishes, load errors
 * and clicked links.
 */
package app.main.ui.web.internal.core.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** What the page's web client tells its screen. */
public interface WebClientCallback {

    /**
     * Optional: screens that ignore page starts do not need to override it.
     */
    default void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /** True when the screen took [url] and the page must not load it. */
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
