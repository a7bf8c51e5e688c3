/*
 * Hosts a WebView screen whose behaviour comes from a WebConfiguration passed in the fragment
 * arguments: onViewCreated wires the clients, the JavaScript bridge and the toolbar, then loads
 * the configured URL. The flags isLoading, hasLoadError, isPageFinished and shouldClearHistory
 * carry load state across calls. loadConfiguredUrl, reloadPage and onActivityResult set them
 * before loading, and onPageFinished and onReceivedError read them to show either the page or the
 * failure view. Lifecycle callbacks invoke optional page-defined JavaScript hooks, and a token
 * refresh reloads at once when visible or is deferred through needsReload to onResume. Runtime
 * permission prompts use request codes 2 and 3, which onRequestPermissionsResult routes back to
 * the pending WebView request or the helper.
 */
package com.privalio.presentation.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.appboy.ui.R$style;
import com.privalio.presentation.webview.internal.widget.DefaultWebView;
import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import app.core.bridge.BridgeListener;
import app.core.bridge.action.ActionHandler;
import app.core.constants.Hosts;
import app.core.config.ResultCode;
import app.core.data.auth.TokenRefreshedEvent;
import common.app.data.analytics.AnalyticsLogger;
import app.core.platform.media.MediaSettings;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.BaseFragment;
import app.core.presentation.base.permission.PermissionHelper;
import app.core.presentation.base.result.ActivityResultHost;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.web.DebounceRunnable;
import app.core.presentation.web.LoadFailedAction;
import app.core.presentation.web.MenuButtonClickListener;
import com.app.widget.NavIconClickListener;
import app.core.presentation.web.PageFinishedRunnable;
import app.core.presentation.web.RetryClickListener;
import app.core.presentation.web.SessionTracker;
import app.core.presentation.web.ShowErrorAction;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.ViewCreatedAction;
import app.core.presentation.web.WebConfiguration;
import app.core.presentation.web.WebLongClickListener;
import app.main.ui.web.WebPermissions;
import app.core.presentation.web.internal.client.bridge.JavaScriptBridge;
import app.core.presentation.web.internal.client.chrome.ChromeClientCallback;
import app.core.presentation.web.internal.client.chrome.ChromeClientFactory;
import app.core.presentation.web.internal.client.header.DefaultHeaderClient;
import app.core.presentation.web.internal.client.permission.PermissionRequest;
import app.main.ui.web.internal.core.client.WebClientCallback;
import shared.app.ui.web.internal.client.navigation.WebClientFactory;
import app.core.util.CrashReporter;
import app.core.logging.sender.EventLogger;
import app.core.util.ToastUtil;
import app.core.util.web.CommandHandler;
import app.core.util.web.EventHandler;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public abstract class BaseWebFragment extends BaseFragment
        implements WebClientCallback, ChromeClientCallback, ActionHandler.Callback, CommandHandler.Listener,
        EventHandler.Listener, BridgeListener, PermissionHelper.Callback {

    /**
     * Matched with Arrays.equals in onPermissionRequested, so a request must list exactly these
     * three permissions in this order to be handled here.
     */
    public static final String[] mediaPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @BindView(R.id.toolbar) public PrivalioToolbar toolbar;
    @BindView(R.id.toolbar_underline) public View toolbarUnderLine;
    @BindView(R.id.loadingFailView) public LoadingFailView loadingFailView;
    @BindView(R.id.loading_progressbar) public View loadingView;

    public DefaultWebView webView;
    public WebConfiguration webConfiguration;

    public SessionTracker sessionTracker;
    public AnalyticsLogger analyticsLogger;
    /**
     * While true, startActivity does not finish the host even when the configuration sets
     * finishOnStartActivity.
     */
    public boolean externalActivityOpened = false;
    public boolean isPageFinished;
    /**
     * True from the moment a load is started until onPageFinished completes it; reloadPage refuses
     * to start another load while it is set.
     */
    public boolean isLoading;
    /**
     * Only read and cleared here; when set, the next tracked finish clears the WebView history and
     * hands off to PageFinishedRunnable instead of marking the page finished.
     */
    public boolean shouldClearHistory;
    public boolean needsReload;
    /**
     * Set by onReceivedError and reset on every new load, so onPageFinished never reveals the
     * WebView over a failure view shown for the same load.
     */
    public boolean hasLoadError;
    /**
     * Stamped when a history-clearing load finishes and compared against the current time in
     * runWithDebounce.
     */
    public long lastPageLoadTime;
    public PermissionHelper permissionHelper;
    /**
     * Holds the WebView request between prompting with code 2 and the answer; it is cleared once
     * granted or denied.
     */
    public PermissionRequest pendingPermissionRequest;

    @Override
    public void logMessage(String reason) {
        EventLogger.getInstance().log(reason);
    }

    @Override
    public void requestMediaPermissions() {
        FragmentActivity activity = requireActivity();
        String[] permissionList = WebPermissions.STORAGE_PERMISSIONS;
        // If the storage permissions are already held the helper proceeds at once; otherwise the
        // system prompt is shown and its answer arrives in onRequestPermissionsResult under code
        // 3.
        if (PermissionUtils.hasSelfPermissions(activity, permissionList)) {
            permissionHelper.proceed();
        } else {
            requestPermissions(permissionList, 3);
        }
    }

    @Override
    public void onCloseRequested(Map<String, String> params, Object callbackId) {
        withActivity(Activity::finish);
    }

    @Override
    public void setExternalActivityOpened(boolean opened) {
        externalActivityOpened = opened;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            // If inflation fails, the error is reported, a two-second toast is shown and the
            // activity is finished; null is returned, so onViewCreated does not run for this
            // fragment.
            rootView = inflater.inflate(R.layout.activity_webview, container, false);
        } catch (InflateException e) {
            CrashReporter.getInstance().report(e);
            if (getActivity() != null) {
                ToastUtil.show(getActivity(), getString(R.string.toast_error_message_webview_inflate), 2000);
                getActivity().finish();
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sessionTracker != null) {
            sessionTracker.track();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Stops any load in progress before the fragment is torn down.
            webView.stopLoading();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        R$style.J1(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // Calls the page's disappear hook only if the page defines it as a function; an
            // exception thrown by the hook is logged to the console instead of escaping.
            webView.loadUrl("javascript:try{if(typeof(window['privalioWebViewDidDisappear']) == 'function'){ privalioWebViewDidDisappear();}} catch(exception) {console.log(exception)}");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies a token refresh that arrived while the fragment was not started, as a forced
        // reload, and clears the flag so it runs once.
        if (needsReload) {
            needsReload = false;
            webView.loadUrl("javascript:window.location.reload(true)");
        }

        if (webView != null) {
            webView.loadUrl("javascript:try{if(typeof(window['privalioWebViewWillAppear']) == 'function'){ privalioWebViewWillAppear();}} catch(exception) {console.log(exception)}");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenRefreshed(TokenRefreshedEvent event) {
        Lifecycle.State lifecycle = getLifecycle().getCurrentState();
        // STARTED or RESUMED means the fragment is visible, so the page reloads now; in any other
        // state only the flag is set for onResume.
        if (lifecycle.equals(Lifecycle.State.STARTED) || lifecycle.equals(Lifecycle.State.RESUMED)) {
            needsReload = false;
            webView.loadUrl("javascript:window.location.reload(true)");
        } else {
            needsReload = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10000 with LOGIN_OK reloads the current URL, resetting the load flags
        // so onPageFinished treats it as a fresh load.
        if (requestCode == 10000 && resultCode == ResultCode.LOGIN_OK.getValue()) {
            String currentUrl = webView.getUrl();
            if (webView != null) {
                isLoading = true;
                hasLoadError = false;
                webView.loadUrl(currentUrl);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // The pending WebView request is answered either way and then dropped, so a later
                // request starts from a clean state.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    pendingPermissionRequest.grant();
                } else {
                    pendingPermissionRequest.deny();
                }
                pendingPermissionRequest = null;
            }
            break;
            case 3: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    permissionHelper.proceed();
                } else {
                    permissionHelper.cancel();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The WebView is looked up here rather than bound, so it is null before this point, which
        // is why the lifecycle methods check it.
        webView = view.findViewById(R.id.webview);

        // Configure views
        toolbar.setOnNavIconClickListener(new NavIconClickListener(this, 0));

        // Configure web view
        webView.setWebViewClient(WebClientFactory.create(this, webView, loadingView, this));
        // The cast requires the host activity to implement ActivityResultHost; any other host
        // fails here with a ClassCastException.
        webView.setWebChromeClient(ChromeClientFactory.create(getActivity(), (ActivityResultHost) getActivity(), this, 1));
        webView.setHeaderClient(new DefaultHeaderClient());
        // The page reaches the bridge as window.JavaScriptInterface, the name the back-handling
        // script in onBackPressedInWebView relies on.
        webView.addJavascriptInterface(new JavaScriptBridge(getActivity(), webView), "JavaScriptInterface");
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);

        loadingFailView.setOnRetryClick(new RetryClickListener(this, 1000));

        sessionTracker = new SessionTracker();

        // Anything other than a WebConfiguration under this key, including a missing entry, takes
        // the error branch below.
        Serializable arguments = getArguments().getSerializable("ARGS_WEB_CONFIGURATION");

        if (arguments instanceof WebConfiguration) {
            webConfiguration = (WebConfiguration) arguments;

            // A missing toolbar style is replaced with ONLY_ARROW by rebuilding the configuration,
            // so later switches on its ordinal never see null.
            if (webConfiguration.toolbarStyle == null) {
                WebConfiguration.Builder builder = webConfiguration.toBuilder();
                builder.toolbarStyle = ToolbarStyle.ONLY_ARROW;
                webConfiguration = builder.build();
            }

            isPageFinished = false;
            sessionTracker.trackingName = webConfiguration.trackingName;

            if (webConfiguration.useLongClickListener) {
                webView.setOnLongClickListener(WebLongClickListener.INSTANCE);
            }

            // An empty title falls back to the app name; the same title, with the open
            // announcement appended, is announced for accessibility.
            String title = ViewUtils.defaultIfEmpty(webConfiguration.title, getString(R.string.privalio_app_name));

            String webviewTitle = new StringBuilder().append(title).append(getString(R.string.web_view_open_announce)).toString();
            AccessibilityUtil.announce(webviewTitle);

            // Branches on the enum ordinal, so each case depends on the declaration order of
            // ToolbarStyle; ordinal 0 and any unlisted value hide the toolbar.
            switch (webConfiguration.toolbarStyle.ordinal()) {
                case 1: {
                    toolbar.setTitle(title);
                    setBackNavIcon();
                    showToolbar();
                }
                break;
                case 2:
                case 3: {
                    toolbar.setTitle(title);
                    setCloseNavIcon();
                    showToolbar();
                }
                break;
                case 4: {
                    toolbar.setTitle(title);
                    toolbar.setNavIcon(R.drawable.ic_empty_44);
                    showToolbar();
                }
                break;
                // Any other style hides the toolbar
                default: {
                    toolbar.setTitle("");
                    setBackNavIcon();
                    toolbar.setVisibility(View.GONE);
                    toolbarUnderLine.setVisibility(View.GONE);
                }
                break;
            }

            // The menu button is added only when the configuration asks for it; otherwise the
            // toolbar keeps none.
            if (webConfiguration.showMenuButton) {
                toolbar.setupMenu1ImageButton(new MenuButtonClickListener(this));
            }

            // Load URL
            loadConfiguredUrl(webConfiguration);
        } else {
            // Collects every argument key and value into a crash report key, together with the
            // concrete class name.
            StringBuilder builder = new StringBuilder();
            Bundle bundle = getArguments();
            if (bundle != null) {
                builder.append("extras\n");
                for (String key : bundle.keySet()) {
                    builder.append(String.format("[%s = %s]\n", key, bundle.get(key)));
                }
            }

            CrashReporter logger = CrashReporter.getInstance();
            logger.setKey("Intent", builder.toString());
            logger.setKey("Class", this.getClass().getName());
            logger.report(new RuntimeException("webConfiguration is null"));

            String message = getString(R.string.error_message_screen_display_failure);
            withActivity(new ShowErrorAction(message));

            // Initialize default configuration
            WebConfiguration.Builder builder1 = new WebConfiguration(null, null,
                    null, null, null,
                    false, false, false, false,
                    null, false, false,
                    0, null).toBuilder();
            // An empty configuration with ONLY_ARROW is still stored, so code that reads
            // webConfiguration while the activity finishes does not hit null.
            builder1.toolbarStyle = ToolbarStyle.ONLY_ARROW;
            webConfiguration = builder1.build();

            // Exit immediately
            withActivity(Activity::finish);
        }

        R$style.d0(this);

        withActivity(new ViewCreatedAction(this));

        // Configure permission helper
        permissionHelper = new PermissionHelper((BaseActivity) this.getActivity(), MediaSettings.DEFAULT, this.webView);
    }

    /**
     * Handles the back button. Before the page has finished loading the activity is finished unless
     * the configuration says otherwise; afterwards the page handles it through its JavaScript.
     *
     * @return always true
     */
    @Override
    public boolean onBackPressedInWebView() {
        // Before the first normal page finish, back closes the activity unless
        // ignoreBackWhileLoading is set, in which case it is swallowed.
        if (!isPageFinished) {
            if (!webConfiguration.ignoreBackWhileLoading) {
                withActivity(Activity::finish);
            }
        } else {
            if (webView != null) {
                // Prefers the page's own onClickNativeBack; if it is not defined or throws, the
                // bridge's canWebViewBack is asked instead.
                webView.loadUrl("javascript:try{if(typeof(window['onClickNativeBack']) == 'function'){ onClickNativeBack();}else{ window.JavaScriptInterface.canWebViewBack();}} catch(exception) {window.JavaScriptInterface.canWebViewBack();}");
            }
        }

        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Finish callbacks that arrive while no load is tracked are ignored.
        if (isLoading) {
            if (!hasLoadError) {
                webView.setVisibility(View.VISIBLE);
                loadingFailView.hide();
            }
            // A history-clearing load stays in the loading state here; it is completed later
            // through PageFinishedRunnable after the debounce.
            if (shouldClearHistory) {
                shouldClearHistory = false;
                webView.clearHistory();
                PageFinishedRunnable runnable = new PageFinishedRunnable(this);
                lastPageLoadTime = System.currentTimeMillis();
                runWithDebounce(runnable);
            } else {
                updateNavigationIcon();
                isLoading = false;
                isPageFinished = true;
            }
        }
    }

    /**
     * Runs the runnable at once if more than a second has passed since the last page load,
     * otherwise posts it with a short delay.
     *
     * @param runnable A runnable to run
     */
    public final void runWithDebounce(Runnable runnable) {
        // For example, with the last load at 0 ms, a call at 1500 ms runs at once, while a call at
        // 400 ms is posted 10 ms later through DebounceRunnable; onPageFinished stamps the time
        // just before calling, so its call is always posted.
        if (System.currentTimeMillis() - lastPageLoadTime > TimeUnit.SECONDS.toMillis(1)) {
            runnable.run();
            return;
        }
        webView.postDelayed(new DebounceRunnable(this, runnable), 10);
    }

    /**
     * Updates the navigation icon for the configured toolbar style
     */
    public final void updateNavigationIcon() {
        // Unlike onViewCreated, ordinal 3 chooses between back and close by whether the WebView
        // has history to go back to.
        switch (webConfiguration.toolbarStyle.ordinal()) {
            case 1: {
                setBackNavIcon();
            }
            break;
            case 2: {
                setCloseNavIcon();
            }
            break;
            case 3: {
                if (webView.canGoBack()) {
                    setBackNavIcon();
                } else {
                    setCloseNavIcon();
                }
            }
            break;
            case 4: {
                toolbar.setNavIcon(R.drawable.ic_empty_44);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    /**
     * Loads the URL of the given configuration
     */
    public void loadConfiguredUrl(WebConfiguration configurationUrl) {
        // Resets the load flags before loading, so the finish and error callbacks treat this as a
        // new tracked load.
        String url = configurationUrl.url;

        if (webView != null) {
            isLoading = true;
            hasLoadError = false;
            webView.loadUrl(url);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        // Finishes the host after launching another screen only if no external activity is flagged
        // and the configuration asks for it.
        if (!externalActivityOpened && webConfiguration.finishOnStartActivity) {
            withActivity(Activity::finish);
        }
    }

    /**
     * Reload web page while keeping navigation history
     */
    public void reloadPage() {
        // The isLoading guard keeps a reload from overlapping a load already in progress.
        if (webView != null && !isLoading) {
            isLoading = true;
            hasLoadError = false;
            webView.reload();
        }
    }

    @Override
    public void onReloadRequested(Map<String, String> params, Object callbackId) {
        // Unlike reloadPage, this reloads through JavaScript, ignoring isLoading and leaving the
        // load flags untouched.
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    public final void setBackNavIcon() {
        toolbar.setNavIcon(R.drawable.btn_back_gray_44);
    }

    public final void setCloseNavIcon() {
        toolbar.setNavIcon(R.drawable.btn_x_black_44);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbarUnderLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionRequested(PermissionRequest request) {
        // Only requests that match mediaPermissions exactly are handled; others are left
        // unanswered here.
        if (Arrays.equals(request.permissions, mediaPermissions)) {
            pendingPermissionRequest = request;
            FragmentActivity activity = requireActivity();
            String[] permissionList = WebPermissions.CAMERA_PERMISSIONS;
            // Already-held camera permissions grant at once; otherwise the prompt is shown and
            // answered under code 2.
            if (PermissionUtils.hasSelfPermissions(activity, permissionList)) {
                pendingPermissionRequest.grant();
                pendingPermissionRequest = null;
            } else {
                requestPermissions(
                        permissionList,
                        2);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Recorded before the early return, so even a suppressed error keeps onPageFinished from
        // revealing the WebView.
        hasLoadError = true;

        // When R$style.M() is true and the failing URL contains Hosts.DOMAIN, the failure view is
        // not shown.
        if (R$style.M() && failingUrl.contains(Hosts.DOMAIN)) {
            return;
        }

        loadingFailView.show();
        webView.setVisibility(View.GONE);

        withActivity(new LoadFailedAction(this));
    }
}
