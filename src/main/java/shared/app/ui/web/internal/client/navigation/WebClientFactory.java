/*
 * Builds the WebViewClient for a page tab. A load start shows the loading view, and a finish or a
 * main-frame error hides it before forwarding to the tab's callbacks. For navigation, the tab is
 * asked first, plain web links stay in the WebView, and other schemes go to LinkHandler. A null
 * loading view is allowed and skipped.
 */
package shared.app.ui.web.internal.client.navigation;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.main.util.LinkHandler;
import shared.app.ui.web.internal.client.chrome.WebChromeCallbacks;

/**
 * Makes a page tab's web client: the loading view while a page loads, errors and finishes to the
 * tab, and links that are not web addresses to the app (LinkHandler).
 */
public final class WebClientFactory {

    private WebClientFactory() {
    }

    public static WebViewClient create(final WebClientCallbacks callbacks, WebView webView, final View loadingView,
                                       WebChromeCallbacks chromeCallbacks) {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                callbacks.onPageFinished(view, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                callbacks.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are forwarded, through the older overload, so a failed
                // image or script inside the page is not reported to the tab.
                if (request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The tab gets first say, and true from it means the link is already handled.
                if (callbacks.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                String scheme = android.net.Uri.parse(url).getScheme();
                // A missing scheme, or http or https, stays in the WebView; a link such as tel:123
                // goes on to LinkHandler, whose answer decides whether the WebView stops. By
                // default the request-based overload falls back to this method.
                if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                    return false;
                }
                return LinkHandler.getInstance().handle(view.getContext(), url);
            }
        };
    }
}
