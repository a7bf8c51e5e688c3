/*
 * Turns a page address into an app link. Http and https addresses become an encoded query
 * parameter of WEB_VIEW_LINK, and other strings are parsed as they are. Any resulting web screen
 * link without a title then gets one.
 */
package com.privalio.util.link;

import android.net.Uri;

/**
 * Builds the app's links to a page: a web address becomes the app's web screen link
 * ({@code sampleapp://./webview?webview_url=...}, the form the router opens), with the page title
 * under webview_title; an app link is kept as it is.
 */
public class ShareUriBuilder {

    public static final String WEB_VIEW_LINK = "sampleapp://./webview";
    public static final String PARAM_URL = "webview_url";
    public static final String PARAM_TITLE = "webview_title";

    /** The app's web screen link for [url]. */
    public Uri fromWebUrl(String url) {
        return Uri.parse(WEB_VIEW_LINK).buildUpon().appendQueryParameter(PARAM_URL, url).build();
    }

    /**
     * The link for [url]: a web address opens in the web screen titled [title]; an app link stays,
     * and takes [title] when it is a web screen link without one. Null for no url.
     */
    public Uri build(String url, String title) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        Uri uri = isWebAddress(url) ? fromWebUrl(url) : Uri.parse(url);
        if (isWebViewLink(uri) && title != null && !title.isEmpty() && uri.getQueryParameter(PARAM_TITLE) == null) {
            uri = uri.buildUpon().appendQueryParameter(PARAM_TITLE, title).build();
        }
        return uri;
    }

    private static boolean isWebAddress(String url) {
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static boolean isWebViewLink(Uri uri) {
        // A prefix test on the whole string, so any query after WEB_VIEW_LINK still matches.
        return uri.toString().startsWith(WEB_VIEW_LINK);
    }
}
