/*
 * Shows the event list web page in a web view and switches between the web view and a failure view
 * using the page client's callbacks. Before it starts a load, `loadEventList` or a successful
 * login result sets `pageLoading` and clears `loadError`. `onReceivedError` sets `loadError` and
 * shows the failure view. `onPageFinished` reveals the web view only when the tracked load ended
 * without an error. Token refresh events from the event bus reload the page at once while the
 * activity is started or resumed; otherwise they set `reloadPending`, and `onResume` does the
 * reload later. The activity registers with the bus at the end of `onCreate` and unregisters in
 * `onDestroy`.
 */
package com.privalio.presentation.ui.event.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.privalio.domain.event.EventBusRegistry;
import com.privalio.presentation.webview.internal.widget.DefaultWebView;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import app.di.android.support.InjectionHelper;
import app.core.domain.event.TokenRefreshEvent;
import app.main.data.network.NetworkChecker;
import core.main.factory.Factory;
import core.main.model.PageUrl;
import app.core.config.ResultCode;
import com.privalio.presentation.base.BaseActivity;
import core.main.presentation.feature.event.list.NavIconListener;
import core.main.presentation.feature.event.list.RetryListener;
import app.core.presentation.web.internal.client.bridge.JsBridge;
import core.main.presentation.web.internal.client.chrome.ChromeCallback;
import core.main.presentation.web.internal.client.chrome.ChromeClient;
import core.main.presentation.web.internal.client.chrome.ChromeDelegate;
import core.main.presentation.web.internal.client.chrome.WebEventListener;
import app.core.domain.usecase.WebEvent;
import app.core.presentation.web.internal.client.header.DefaultHeaderClient;
import core.main.presentation.web.internal.client.page.LoadHelper;
import core.main.presentation.web.internal.client.page.PageClient;
import core.main.presentation.web.internal.client.page.PageEventListener;
import core.main.presentation.web.internal.client.page.TimeoutTimer;
import com.privalio.domain.executor.ExecutorProvider;
import app.core.util.CrashReporter;
import app.core.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventListWebActivity extends BaseActivity implements PageEventListener, WebEventListener {

    /**
     * Set by `onReceivedError` and cleared before each tracked load, so `onPageFinished` does not
     * show the web view over a failure.
     */
    public boolean loadError;
    /**
     * True while a load started by this class is in flight; `onPageFinished` acts on only the
     * first finish after it and then clears it.
     */
    public boolean pageLoading;

    @BindView(R.id.privalio_toolbar)
    public PrivalioToolbar toolbar;
    @BindView(R.id.webview)
    public DefaultWebView webview;
    @BindView(R.id.progress)
    public View progress;
    @BindView(R.id.event_loadfailview)
    public LoadingFailView loadFailView;

    @Inject
    public NetworkChecker networkMonitor;

    /**
     * Set when a token refresh arrives while the activity is neither started nor resumed;
     * `onResume` consumes it and reloads once.
     */
    public boolean reloadPending;

    /**
     * Resets both flags before `loadUrl` so the callbacks for this load start from a clean state;
     * the web view stays hidden until `onPageFinished` reveals it.
     */
    public final void loadEventList() {
        loadError = false;
        pageLoading = true;

        webview.loadUrl(PageUrl.EVENT_LIST.getUrl());
        loadFailView.hide();
        webview.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10000 is the login result: on `LOGIN_OK` it reloads the web view's current
        // URL with the same flag reset as `loadEventList`. Any other result for 10000 does
        // nothing.
        switch (requestCode) {
            case 10000:
                if (resultCode == ResultCode.LOGIN_OK.getCode()) {
                    String lastLoadUrl = webview.getUrl();
                    if (webview != null && lastLoadUrl != null) {
                        pageLoading = true;
                        loadError = false;
                        webview.loadUrl(lastLoadUrl);
                    }
                }
                break;
            default:
                // Other request codes go to the base activity.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so `networkMonitor` is set before any callback can use it.
        InjectionHelper.injectActivity(this);
        super.onCreate(savedInstanceState);

        // If the layout cannot be inflated, the failure is reported, a toast shows for 2000 ms and
        // the activity finishes; the return keeps the rest of `onCreate` from touching the views.
        try {
            setContentView(R.layout.activity_event_list_web);
        } catch (InflateException e) {
            CrashReporter.getInstance().report(e);
            ToastUtil.show(this, getString(R.string.toast_error_message_webview_inflate), 2000);
            finish();
            return;
        }

        toolbar.setOnNavIconClickListener(new NavIconListener(this));

        // The page client gets a timeout timer on the progress view with 60000 ms, and it gets
        // this activity as its page listener, which connects it to `onPageFinished`,
        // `onReceivedError` and `shouldOverrideUrlLoading` below.
        webview.setWebViewClient(new PageClient(
                new TimeoutTimer(progress, 60000),
                new LoadHelper(Factory.create(this, webview), ExecutorProvider.getInstance()),
                EventListWebActivity.this));

        webview.setWebChromeClient(new ChromeClient(this, new ChromeDelegate(this, 1, new ChromeCallback(this)), this));
        webview.setHeaderClient(new DefaultHeaderClient());
        // Page JavaScript reaches the bridge under the name "JavaScriptInterface".
        webview.addJavascriptInterface(new JsBridge(this, webview), "JavaScriptInterface");

        webview.setFocusableInTouchMode(true);
        webview.setFocusable(true);

        // The first load starts only after every client is attached, so its callbacks reach this
        // activity.
        loadEventList();

        loadFailView.setOnRetryClick(new RetryListener(this));

        EventBusRegistry.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusRegistry.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadPending) {
            reloadPending = false;
            // The reload runs inside the page, and `pageLoading` is left false, so
            // `onPageFinished` does not change visibility for it.
            webview.loadUrl("javascript:window.location.reload(true)");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenRefreshed(TokenRefreshEvent event) {
        // When the activity is started or resumed it reloads now; in any earlier or later state it
        // defers to the next `onResume`.
        switch (getLifecycle().getCurrentState()) {
            case STARTED:
            case RESUMED:
                reloadPending = false;
                webview.loadUrl("javascript:window.location.reload(true)");
                break;
            default:
                reloadPending = true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Example: after `loadEventList`, the first finish with `loadError` false shows the web
        // view and clears `pageLoading`. A later finish, or one after an error, changes nothing.
        if (pageLoading) {
            pageLoading = false;
            if (!loadError) {
                loadFailView.hide();
                webview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The failure view replaces the web view on every error; the disconnect toast is added
        // only when the network checker reports no connection.
        loadError = true;
        webview.setVisibility(View.GONE);
        loadFailView.show();

        if (!networkMonitor.isConnected()) {
            // error_message_network_disconnect_exception
            ToastUtil.show(this, getString(R.string.error_message_network_disconnect_exception), 2000);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every URL itself.
        return false;
    }

    @Override
    public void onWebEvent(WebEvent event) {

    }
}
