/*
 * Binds `EventListWebActivity`'s toolbar, failure view, web view and progress view from the root
 * view by id. `findRequiredView` fails when an id is absent, and `castView` fails when the view
 * has another type, so a layout change breaks binding at once. `unbind` has nothing to release.
 */
package com.privalio.presentation.ui.event.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.webview.internal.widget.DefaultWebView;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

public class EventListWebActivity_ViewBinding implements Unbinder {
    /**
     * Field names in the messages identify the failing binding.
     */
    public EventListWebActivity_ViewBinding(EventListWebActivity activity, View view) {
        activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.privalio_toolbar, "field 'toolbar'"), R.id.privalio_toolbar, "field 'toolbar'", PrivalioToolbar.class);
        activity.loadFailView = Utils.castView(Utils.findRequiredView(view, R.id.event_loadfailview, "field 'loadFailView'"), R.id.event_loadfailview, "field 'loadFailView'", LoadingFailView.class);
        activity.webview = Utils.castView(Utils.findRequiredView(view, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'", DefaultWebView.class);
        activity.progress = Utils.findRequiredView(view, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind() {
    }
}
