/*
 * WebViewClient for the web screens. On each page start it resets the back press state, reads the
 * forceNativeBack query flag and starts the loading timer, whose timeout stops loading and is
 * reported as an error. Finishes and main-frame errors stop the timer and are passed on to
 * WebClientCallback. A clicked link goes first to the callback, then to the callback as a
 * UrlHandler when it is one, and last to UrlInterceptor; the first that returns true keeps the
 * page from loading the link.
 */
package app.main.ui.web.internal.core.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.main.browser.UrlHandler;

/**
 * The web client of the web screens: shows loading (with its timeout), passes page events to the
 * screen and sends clicked links first to the screen, then to the {@link UrlInterceptor}.
 */
public class PageWebViewClient extends WebViewClient {

    /** What the current page asked of the app. */
    public static class PageState {
        /** Back goes through the web view's history, not through the page's script. */
        public boolean forceNativeBack;
    }

    private final LoadingTimeoutHandler loadingHandler;
    private final UrlInterceptor interceptor;
    private final WebClientCallback callback;

    /** Set while the page failed to load: its script cannot answer a back press. */
    public boolean forceNativeBack;
    /**
     * Replaced rather than reset at each page start, so a reference kept from an earlier page
     * keeps that page's values.
     */
    public PageState pageState = new PageState();

    public PageWebViewClient(LoadingTimeoutHandler loadingHandler, UrlInterceptor interceptor, WebClientCallback callback) {
        this.loadingHandler = loadingHandler;
        this.interceptor = interceptor;
        this.callback = callback;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared for the new page; only an error or a timeout sets it again.
        forceNativeBack = false;
        pageState = new PageState();
        // Only the exact text "true" counts: ?forceNativeBack=true sets it, while =1 or a missing
        // parameter leaves it false.
        pageState.forceNativeBack = url != null && "true".equals(queryParameter(url, "forceNativeBack"));
        // The listener captures this page's view and url, so a timeout reports the page that was
        // loading when the timer started.
        loadingHandler.setOnTimeoutListener(() -> {
            view.stopLoading();
            forceNativeBack = true;
            // ERROR_TIMEOUT is WebViewClient's own timeout code, so the screen handles it like any
            // other load error.
            callback.onReceivedError(view, ERROR_TIMEOUT, "timeout", url);
        });
        loadingHandler.start();
        callback.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Stopping the timer here keeps a finished page from later being reported as timed out.
        loadingHandler.stop();
        callback.onPageFinished(view, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadingHandler.stop();
        forceNativeBack = true;
        callback.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of images, scripts or frames inside the page are ignored; only a failure of the
        // main document counts as a page error.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads end in the string form, so every link goes through the same chain of
        // decisions.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (callback.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        if (callback instanceof UrlHandler && ((UrlHandler) callback).handleUrl(view, url)) {
            return true;
        }
        return interceptor.intercept(view, url);
    }

    /**
     * Returns null for URLs that cannot be parsed and for non-hierarchical ones such as mailto:,
     * so the flag reads as false.
     */
    private static String queryParameter(String url, String name) {
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
