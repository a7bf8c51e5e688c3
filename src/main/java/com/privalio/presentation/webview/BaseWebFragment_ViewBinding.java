/*
 * Looks up the toolbar, its underline, the failure view and the progress view in a given root view
 * and assigns them to the fragment's public fields, failing if any is missing or of the wrong
 * type.
 */
package com.privalio.presentation.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class BaseWebFragment_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws with the quoted field name when an id is not found in source, so the
     * layout must contain all four views.
     */
    public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", PrivalioToolbar.class);
        target.toolbarUnderLine = Utils.findRequiredView(source, R.id.toolbar_underline, "field 'toolbarUnderLine'");
        target.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'"),
                R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_progressbar, "field 'loadingView'");
    }

    @Override
    public void unbind() {
    }
}
