/*
 * Ties a WebView's page load callbacks to an optional progress bar and an optional title listener;
 * a null for either skips that part. Subclasses reach the activity through the protected field.
 */
package com.privalio.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The web client of the older web screens: the progress bar shows while a page loads and hides
 * when it has finished; a loaded page's title is passed to the title listener, when there is one.
 */
public class BaseWebViewClient extends WebViewClient {

    /** Told the title of each page that finished loading. */
    public interface TitleListener {
        void onTitle(String title);
    }

    protected final Activity activity;
    private final TitleListener titleListener;
    private final ProgressBar progressBar;

    public BaseWebViewClient(Activity activity, TitleListener titleListener, ProgressBar progressBar) {
        this.activity = activity;
        this.titleListener = titleListener;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The bar hides on every finished load, whatever the outcome.
        super.onPageFinished(view, url);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // A null title is skipped, so the listener only ever receives non-null text.
        if (titleListener != null && view.getTitle() != null) {
            titleListener.onTitle(view.getTitle());
        }
    }
}
