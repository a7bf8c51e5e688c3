package app.main.browser;

import android.webkit.WebView;

/** A screen that opens links itself: app links through the app's router, and page links it takes over. */
public interface UrlHandler {

    /** Opens [url] outside the page (an app link, another app). */
    void openUrl(String url);

    /** True when the screen took [url] itself and the page must not load it. */
    boolean handleUrl(WebView view, String url);
}
