/*
 * Sets up a WebView subclass for in-app pages and sends every URL load through one path that
 * merges headers from a provider with the headers passed in each call. Both loadUrl overrides and
 * loadWebUrl call loadUrlInternal, which can raise a LOCAL_REFRESH_COUNT query parameter by one
 * and then hands the URL and merged headers to the base loadUrl. The header provider and the
 * scroll listener are plain fields set by their setters and read on each load or scroll. With no
 * provider, the caller's headers pass through unchanged. When DebugFlags.enabled is set, each load
 * is logged with its URL and headers.
 */
package com.privalio.presentation.webview.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import android.text.TextUtils;

import shared.app.config.DebugFlags;
import app.core.presentation.ui.common.view.util.ViewUtils;
import shared.app.ui.web.internal.client.header.HeaderProvider;
import shared.web.view.core.widget.BaseWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultWebView extends BaseWebView{

    /**
     * Passed as defStyle by the two-argument constructor, so no default style attribute is
     * applied.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Queried on every load through mergeHeaders; while null, loads carry only the caller's
     * headers.
     */
    public HeaderProvider headerClient;
    /**
     * Called after each scroll change; null turns the callback off.
     */
    public OnScrollChangeListener scrollListener;

    public interface OnScrollChangeListener {
        void onScrolled(WebView view, int x, int y, int oldx, int oldy);
    }

    public DefaultWebView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_INT);
    }

    public DefaultWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With nested scrolling off, the page does not pass its scroll deltas to a scrolling
        // parent.
        setNestedScrollingEnabled(false);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollbarOverlay(true);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Returning true consumes every long click, so the WebView's default long-press handling
        // does not start.
        setOnLongClickListener(v -> true);

        // A fixed 100 percent text zoom keeps page text from scaling with the system font size
        // setting.
        getSettings().setTextZoom(100);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setSupportZoom(true);
        getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network rather than the HTTP cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setSavePassword(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // A secure page never loads insecure subresources under this mode.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // CookieManager is process-wide, so accepting cookies here affects every WebView in the
        // app, while third-party cookies are switched on for this view only.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this, true);
    }

    @Override
    public void loadUrl(String url) {
        // No extra headers and no refresh counting; provider headers are still added on the way
        // through loadUrlInternal.
        loadUrlInternal(url, null, false);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loadUrlInternal(url, additionalHttpHeaders, false);
    }

    /**
     * Add header on the given extra headers.
     *
     * @return Headers including {@link android.webkit.WebView#loadUrl(String, Map)} specifications.
     */
    @Nullable
    public final Map<String, String> mergeHeaders(@Nullable Map<String, String> extraHeaders) {
        // Provider headers are copied first and the caller's extraHeaders second, so on a
        // duplicate name the caller's value wins. Example: provider {A:1, B:2} with extra {B:9}
        // gives {A:1, B:9}. A new map is built on each call, so neither input map is changed.
        if (headerClient != null) {
            HashMap<String, String> merged = new HashMap<>();
            Map<String, String> fromClient = headerClient.get();
            if (fromClient != null) {
                merged.putAll(fromClient);
            }

            if (extraHeaders != null) {
                merged.putAll(extraHeaders);
            }

            extraHeaders = merged;
        }


        // Without a provider, the caller's map is returned as it came, null included.
        return extraHeaders;
    }

    /** Loads [url] with extra headers; [countRefresh] counts it as one more refresh of the page. */
    public void loadWebUrl(String url, @Nullable Map<String, String> additionalHttpHeaders, boolean countRefresh) {
        loadUrlInternal(url, additionalHttpHeaders, countRefresh);
    }

    /**
     * With countRefresh false the URL is passed on untouched, so javascript: URLs reach the page
     * exactly as written.
     */
    public void loadUrlInternal(String url, @Nullable Map<String, String> additionalHttpHeaders, boolean countRefresh) {
        // countRefresh raises the LOCAL_REFRESH_COUNT query parameter by one
        if (countRefresh) {
            Uri uri = Uri.parse(url);
            // Opaque URIs such as javascript: or mailto: have no hierarchical query, so they load
            // unchanged even when counting is requested.
            if (!uri.isOpaque()) {
                // The query is rebuilt from scratch, copying every parameter except
                // LOCAL_REFRESH_COUNT so the count appears once, at the end. A name repeated in
                // the query keeps only its first value, because getQueryParameter returns the
                // first match.
                Uri.Builder builder = uri.buildUpon().clearQuery();
                Set<String> paramNames = uri.getQueryParameterNames();
                for (String name : paramNames) {
                    if (!TextUtils.equals(name, "LOCAL_REFRESH_COUNT")) {
                        builder = builder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }

                int currentRefreshCount = 0;
                String refreshCount = uri.getQueryParameter("LOCAL_REFRESH_COUNT");
                try {
                    currentRefreshCount = Integer.parseInt(refreshCount);
                } catch (Exception e) {
                    // a missing or invalid count starts from 0
                }

                // Example: "...?a=1&LOCAL_REFRESH_COUNT=2" becomes
                // "...?a=1&LOCAL_REFRESH_COUNT=3". With no count present, parseInt(null) throws,
                // the count stays 0, and the result ends with "LOCAL_REFRESH_COUNT=1".
                currentRefreshCount++;
                builder = builder.appendQueryParameter("LOCAL_REFRESH_COUNT", String.valueOf(currentRefreshCount));
                url = builder.toString();
            }
        }

        // The superclass loadUrl is called directly, because this.loadUrl(url, headers) is
        // overridden and would send the call back into loadUrlInternal.
        super.loadUrl(url, mergeHeaders(additionalHttpHeaders));

        if (DebugFlags.enabled) {
            // The logged headers come from a second mergeHeaders call, so the provider's get()
            // runs twice per load while debug logging is on.
            Map<String, String> headers = mergeHeaders(additionalHttpHeaders);
            StringBuilder builder = new StringBuilder();
            builder.append("@LOAD-URL@\n [").append(url).append("]\n");
            if (headers != null) {
                builder.append(new StringBuilder(" ").append(ViewUtils.join(headers, "\n ")));
            }
            ViewUtils.debugLog(builder.toString());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the listener gets the new offsets (l, t) and the
        // previous ones (oldl, oldt).
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setHeaderClient(HeaderProvider headerClient) {
        this.headerClient = headerClient;
    }

    public void setOnScrollChangeListener(@Nullable OnScrollChangeListener listener) {
        scrollListener = listener;
    }
}
