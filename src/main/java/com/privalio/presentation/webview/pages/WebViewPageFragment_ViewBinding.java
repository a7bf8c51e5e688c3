/*
 * Looks up the fragment's web view, progress view and failure view by id in the inflated view and
 * assigns them to its fields, casting the web view and failure view to their types.
 * findRequiredView fails if an id is missing, and unbind leaves the fields set.
 */
package com.privalio.presentation.webview.pages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.webview.internal.widget.DefaultWebView;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class WebViewPageFragment_ViewBinding implements Unbinder {

    public WebViewPageFragment_ViewBinding(WebViewPageFragment fragment, View view) {
        fragment.webview = Utils.castView(Utils.findRequiredView(view, R.id.inquiry_web_view, "field 'webview'"), R.id.inquiry_web_view, "field 'webview'", DefaultWebView.class);
        fragment.loadingView = Utils.findRequiredView(view, R.id.inquiry_progressbar, "field 'loadingView'");
        fragment.loadingFailView = Utils.castView(Utils.findRequiredView(view, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);

    }

    @Override
    public final void unbind() {
    }
}
