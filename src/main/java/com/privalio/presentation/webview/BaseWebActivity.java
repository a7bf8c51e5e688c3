/*
 * Shows a web page in a DefaultWebView, set up from the WebConfiguration stored in the intent
 * under ARGS_WEB_CONFIGURATION, and closes when the intent has none. onCreate wires the clients,
 * the script bridge and the retry view. initFromIntent then stores the configuration, and
 * applyConfiguration sets the toolbar and transition before the overridable chain
 * configureWebView, loadConfiguration, setupViews and loadUrlFromConfiguration reaches loadUrl.
 * loadUrl and reloadPage set isLoadPending and clear hasError; the client's onReceivedError and
 * onPageFinished callbacks then show the fail view or finish the load. Page and helper permission
 * requests share onRequestPermissionsResult through request codes 0 and 1.
 */
package com.privalio.presentation.webview;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.constant.RequestCodes;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.presentation.webview.internal.widget.DefaultWebView;
import com.privalio.util.AccessibilityUtil;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import app.main.browser.UrlHandler;
import app.main.browser.WebBridgeFactory;
import app.main.browser.module.WebBridge;
import app.main.constant.ActivityResult;
import app.main.constant.Urls;
import app.core.data.auth.TokenRefreshedEvent;
import app.main.data.network.NetworkChecker;
import app.main.navigation.shop.ShopNavigator;
import app.main.platform.network.DefaultNetworkChecker;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.permission.PermissionHelper;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.ui.web.AppearanceTracker;
import app.main.ui.web.DelayedPageFinish;
import app.main.ui.web.RetryClickListener;
import app.core.presentation.web.ToolbarStyle;
import app.main.ui.web.TransitionAnimation;
import app.core.presentation.web.WebConfiguration;
import app.main.ui.web.WebPermissions;
import app.core.presentation.web.internal.client.bridge.JavaScriptBridge;
import app.core.presentation.web.internal.client.chrome.ChromeClientCallback;
import app.main.ui.web.internal.core.chrome.FileChooser;
import app.main.ui.web.internal.core.chrome.FileChooserCallback;
import app.main.ui.web.internal.core.chrome.PageWebChromeClient;
import app.main.ui.web.internal.core.client.LoadingTimeoutHandler;
import app.main.ui.web.internal.core.client.PageWebViewClient;
import app.main.ui.web.internal.core.client.UrlInterceptor;
import app.main.ui.web.internal.core.client.WebClientCallback;
import app.core.presentation.web.internal.client.header.DefaultHeaderClient;
import app.main.ui.web.internal.core.permission.PagePermissionRequest;
import app.core.util.CrashReporter;
import app.main.util.LinkHandler;
import app.core.util.ToastUtil;
import app.main.util.external.ExternalLauncher;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * WebView를 띄우기 위한 Activity
 */
public abstract class BaseWebActivity extends BaseActivity implements
        WebClientCallback, ChromeClientCallback, WebBridge.Listener, ExternalLauncher.Listener, UrlHandler,
        PermissionHelper.Callback {

    /**
     * The exact array, element for element and in this order, that a page's permission request
     * must match for onPermissionRequest to act on it; any other request gets no answer from this
     * class.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /** 알림 메시지 영역 전체 */
    @BindView(R.id.alertMessageConstraintLayout) public ConstraintLayout alertMessageConstraintLayout;
    /**
     * Bound by ButterKnife.bind in onCreate; the alert text view is not written here, so screens
     * that fill the alert area use it.
     */
    @BindView(R.id.alertMessageTextView) public TextView alertMessageTextView;
    @BindView(R.id.toolbar) public PrivalioToolbar toolbar;
    @BindView(R.id.toolbar_underline) public View toolbarUnderLine;
    /**
     * Also handed to the LoadingTimeoutHandler in onCreate, together with a 60000 ms timeout.
     */
    @BindView(R.id.loading_progressbar) public View loadingView;
    @BindView(R.id.loadingFailView) public LoadingFailView loadingFailView;

    /**
     * True from loadUrl or reloadPage until onPageFinished handles the finished page; while it is
     * true, reloadPage does nothing, so a reload cannot start over a pending load.
     */
    public boolean isLoadPending;
    /**
     * Reset to false on each new load and set by onReceivedError; while it is true, onPageFinished
     * leaves the fail view as it is instead of hiding it.
     */
    public boolean hasError;
    /**
     * When true, the next finished pending load clears the web view's history and hands the rest
     * of the finish to DelayedPageFinish through runAfterDelay, instead of calling onPageLoaded
     * directly.
     */
    public boolean shouldClearHistory;
    /**
     * Set false by applyConfiguration and true once a pending load finishes; onBackPressed asks
     * the page about going back only while it is true.
     */
    public boolean isPageLoaded;

    /**
     * Created as the last step of onCreate and read by onReceivedError to choose between ignoring
     * an error and showing a network toast.
     */
    public NetworkChecker networkChecker;

    /**
     * Wall-clock milliseconds of the last history-clearing page finish; runAfterDelay waits until
     * more than one second has passed since this time.
     */
    public long lastPageFinishedTime;

    /**
     * WebView에 지정할 Client
     */
    public PageWebViewClient webViewClient;
    /**
     * Given the configuration's appearanceEvent in applyConfiguration and told onAppear on each
     * onStart.
     */
    public AppearanceTracker appearanceTracker;

    /**
     * Set when a token refresh arrives while the screen is not started; onResume consumes it by
     * reloading the page through script once.
     */
    public boolean needsReload;
    /**
     * Drives the toolbar's first menu button and is told the outcome of permission request code 1.
     */
    public PermissionHelper permissionHelper;
    /**
     * The page permission request waiting for the user's answer to request code 0; null when no
     * request is waiting.
     */
    public PagePermissionRequest permissionRequest;

    /** WebView Configuration */
    public WebConfiguration webConfiguration;

    /**
     * Null only if onCreate returned early after an InflateException, which is why onDestroy and
     * onStop check it.
     */
    public DefaultWebView webView;

    /**
     * While true, startActivity does not close this screen even when the configuration sets
     * finishOnStartActivity.
     */
    public boolean startedExternal = false;

    /** Set while a reload asked for by the screen (not by the page) is loading. */
    public boolean reloadRequested;

    /**
     * The order matters: the layout and bindings must exist before the web view is looked up and
     * wired, and initFromIntent comes after the clients and tracker because applyConfiguration
     * uses them and may start the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failed inflate is logged, a toast shows for 2000 ms, and the screen closes before
        // anything else is set up, leaving webView and webConfiguration null.
        try {
            setContentView(R.layout.activity_webview);
            ButterKnife.bind(this);
        } catch (InflateException e) {
            CrashReporter.getInstance().logException(e);
            ToastUtil.show(this, getString(R.string.toast_error_message_webview_inflate), 2000);
            finish();
            return;
        }

        // DefaultWebView 보관
        webView = (DefaultWebView) findViewById(R.id.webview);
        // The helper takes the web view, so the view must be looked up first.
        permissionHelper = new PermissionHelper(this, ShopNavigator.INSTANCE, webView);
        toolbar.setOnNavIconClickListener(v -> onBackPressed());

        initViews();

        // WebViewClient 셋팅
        webViewClient = new PageWebViewClient(
                new LoadingTimeoutHandler(loadingView, 60000),
                new UrlInterceptor(WebBridgeFactory.create(this, webView), LinkHandler.getInstance()),
                this
        );
        // The client gets a 60000 ms loading timeout on the progress view and a URL interceptor
        // built on a bridge for this web view, and reports back to this activity.
        webView.setWebViewClient(webViewClient);
        // WebChromeClient 셋팅
        webView.setWebChromeClient(new PageWebChromeClient(this, new FileChooser(this, 1, new FileChooserCallback(this)), this));
        webView.setHeaderClient(new DefaultHeaderClient());
        // Scripts reach this bridge as window.JavaScriptInterface, the name that onBackPressed's
        // injected script calls canWebViewBack on.
        webView.addJavascriptInterface(new JavaScriptBridge(this, webView), "JavaScriptInterface");
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        appearanceTracker = new AppearanceTracker();

        loadingFailView.setOnRetryClick(new RetryClickListener(this, 1000));
        // Stores the configuration and starts the first load; when the intent carries no
        // configuration, the screen finishes here.
        initFromIntent();

        // Registers this activity so that onTokenRefreshed receives events; onDestroy unregisters
        // it.
        EventBusRegistry.register(this);
        networkChecker = new DefaultNetworkChecker(getApplicationContext());
    }


    @Override
    public void onDestroy() {
        // Unregisters first, so no token event reaches a screen that is being torn down.
        EventBusRegistry.unregister(this);
        if (webView != null) {
            webView.stopLoading();
        }
        super.onDestroy();
    }

    /**
     * Toolbar, LoadingFailView 와 같은 view 초기화 작업
     */
    public void initViews() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only an intent that carries a new configuration replaces the current one and applies it
        // again, which loads its page; any other intent leaves the screen as it is.
        if (intent.getSerializableExtra("ARGS_WEB_CONFIGURATION") != null) {
            setIntent(intent);
            super.onNewIntent(intent);
            initFromIntent();
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (appearanceTracker != null) {
            appearanceTracker.onAppear();
        }

        // Calls the page's privalioWebViewWillAppear if the page defines it; the try/catch logs a
        // throwing function to the console instead of letting it surface.
        webView.loadUrl("javascript:try{if(typeof(window['privalioWebViewWillAppear']) == 'function'){ privalioWebViewWillAppear();}} catch(exception) {console.log(exception)}");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            // Counterpart of onStart: the page's privalioWebViewDidDisappear runs only if the page
            // defines it.
            webView.loadUrl("javascript:try{if(typeof(window['privalioWebViewDidDisappear']) == 'function'){ privalioWebViewDidDisappear();}} catch(exception) {console.log(exception)}");
        }
    }

    /**
     * 외부(네이티브)로 부터 초기화 작업
     */
    public final void initFromIntent() {
        // Without a configuration, the intent's data and every extra are logged as a crash-report
        // key and an error toast shows. A fallback configuration with the ONLY_ARROW style is then
        // stored, so that finish still finds one, and the screen closes without loading anything.
        if (getIntent().getSerializableExtra("ARGS_WEB_CONFIGURATION") == null) {
            StringBuilder leadingBuffer = new StringBuilder();

            Intent intent = getIntent();
            if (intent != null) {
                leadingBuffer.append(String.format("data = %s\n", intent.getDataString()));

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    leadingBuffer.append("extras\n");

                    for (String key : extras.keySet()) {
                        leadingBuffer.append(String.format("[%s = %s]\n", key, extras.get(key)));
                    }
                }
            }

            CrashReporter.getInstance().setCustomKey("Intent", leadingBuffer.toString());
            CrashReporter.getInstance().setCustomKey("Class", getClass().getName());
            CrashReporter.getInstance().logException(new RuntimeException("webConfiguration is null"));
            ToastUtil.show(this, getString(R.string.error_message_screen_display_failure), 2000);

            // This configuration is built from empty and false values; the null check below gives
            // it ONLY_ARROW when it has no toolbar style.
            WebConfiguration wc = new WebConfiguration(null, null, null, null, null, false, false, false, false, null,
                    false, false, 0, null);
            if (wc.toolbarStyle == null) {
                WebConfiguration.Builder builder = wc.toBuilder();
                builder.toolbarStyle = ToolbarStyle.ONLY_ARROW;
                wc = builder.build();
            }
            webConfiguration = wc;

            finish();
        } else {
            WebConfiguration wc = (WebConfiguration) getIntent()
                    .getSerializableExtra("ARGS_WEB_CONFIGURATION");
            // A configuration without a toolbarStyle gets ONLY_ARROW, because applyConfiguration,
            // updateNavIcon and getTransitionAnim switch on its ordinal.
            if (wc.toolbarStyle == null) {
                WebConfiguration.Builder builder = wc.toBuilder();
                builder.toolbarStyle = ToolbarStyle.ONLY_ARROW;
                wc = builder.build();
            }
            webConfiguration = wc;

            applyConfiguration(wc);
        }
    }

    /**
     * Web Configuration 적용하기
     */
    public void applyConfiguration(WebConfiguration wc) {
        // Resets the loaded flag, so back presses close the screen (or are ignored) until the new
        // page has loaded.
        isPageLoaded = false;
        appearanceTracker.event = wc.appearanceEvent;

        if (wc.disableLongClick) {
            // Returning true consumes every long click, so the web view gets no long-press
            // handling.
            webView.setOnLongClickListener(v -> true);
        }

        TransitionAnimation transitionAnim = wc.transition;

        if (transitionAnim == null) {
            // With no explicit transition, the toolbar style picks one: ordinals 2 and 3 give
            // CLOSE_STYLE and every other ordinal gives BACK_STYLE.
            transitionAnim = getTransitionAnim(wc);
        }

        // Only the enter animation comes from the transition; the screen underneath uses the dummy
        // animation, and finish later applies the matching exitAnim.
        overridePendingTransition(transitionAnim.enterAnim, R.anim.ani_activity_slide_dummy);

        String title = ViewUtils.orDefault(wc.title, getString(R.string.privalio_app_name));

        announceOpen();

        // ToolbarStyle 순서(ordinal) 기준으로 툴바 구성
        switch (wc.toolbarStyle.ordinal()) {
            // Ordinal 1 gives a titled toolbar with a back arrow; ordinals 2 and 3 give a titled
            // toolbar with a close icon; any other ordinal, such as 0, clears the title and hides
            // the toolbar and its underline.
            case 1:
                setTitle(title);
                setBackNavIcon();
                toolbar.setVisibility(View.VISIBLE);
                toolbarUnderLine.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                setTitle(title);
                setCloseNavIcon();
                toolbar.setVisibility(View.VISIBLE);
                toolbarUnderLine.setVisibility(View.VISIBLE);
                break;
            default:
                setTitle("");
                setBackNavIcon();
                toolbar.setVisibility(View.GONE);
                toolbarUnderLine.setVisibility(View.GONE);
                break;
        }

        // The first menu button requests the helper permissions, and the permission helper takes
        // over once they are granted.
        if (wc.showMenu1) {
            toolbar.setupMenu1ImageButton(v -> {
                requestHelperPermission();
            });
        }

        // The second menu button behaves like the back button, because it calls onBackPressed.
        if (wc.showMenu2) {
            int icon = wc.menu2Icon;
            String description = ViewUtils.toText(wc.menu2Description);
            toolbar.setMenu2Icon(icon);
            toolbar.setMenu2IconContentDescription(description);
            toolbar.setMenu2IconVisibility(View.VISIBLE);
            toolbar.setOnMenu2IconClickListener(v -> onBackPressed());
        }

        // The settings are applied before the load, so they already hold for the first page.
        configureWebView(wc);
        loadConfiguration(wc);
    }

    /**
     * Settings of the web view for this configuration, made before its page loads; screens that
     * need more (cache mode, ...) set it and call this.
     */
    public void configureWebView(WebConfiguration wc) {
        // With multiple windows off, the web view does not ask the chrome client to open new
        // windows.
        webView.getSettings().setSupportMultipleWindows(false);
    }

    /** Loads the page of the configuration; screens that must first fetch their address override this. */
    public void loadConfiguration(WebConfiguration wc) {
        setupViews(wc);
    }

    /**
     * Sets the screen's own views up for the configuration and loads its page; screens that build their page's
     * address (the mart's web screens) override this and load it with {@link #loadPage}.
     */
    public void setupViews(WebConfiguration wc) {
        loadUrlFromConfiguration(wc);
    }

    /** The configuration the screen was opened with. */
    public WebConfiguration getWebConfig() {
        return webConfiguration;
    }

    /** What the page's scripts call back (this screen). */
    public BaseWebActivity getScriptHandler() {
        return this;
    }

    /**
     * Starts a new pending load; loadUrl ignores a null url.
     */
    public void loadPage(String url) {
        loadUrl(url);
    }

    /** Loads [url] again (the current page when null). */
    public void reloadPage(String url) {
        if (url == null) {
            reloadPage();
        } else {
            loadUrl(url);
        }
    }

    /** Sets the web view up for the current configuration and loads [url] in it. */
    public void applyWebViewSetting(String url) {
        // configureWebView runs again first, so subclass overrides see the stored configuration
        // before this load starts.
        configureWebView(webConfiguration);
        loadUrl(url);
    }

    public final void announceOpen() {
        // Spoken through the accessibility announcement: the stored configuration's title followed
        // by the open-announcement string.
        AccessibilityUtil.announce(webConfiguration.title + getString(R.string.web_view_open_announce));
    }

    /**
     * Loads the configured url; a null url loads nothing and leaves isLoadPending unchanged.
     */
    public void loadUrlFromConfiguration(WebConfiguration wc) {
        loadUrl(wc.url);
    }

    /**
     * Called after each finished pending load. Ordinal 3 shows a back arrow only while the web
     * view has history to go back to and a close icon otherwise; ordinals outside 1 to 3 leave the
     * icon unchanged.
     */
    public final void updateNavIcon() {
        // ToolbarStyle 순서(ordinal) 기준으로 아이콘 결정
        switch (webConfiguration.toolbarStyle.ordinal()) {
            case 1:
                setBackNavIcon();
                break;
            case 2:
                setCloseNavIcon();
                break;
            case 3:
                if (webView.canGoBack()) {
                    setBackNavIcon();
                } else {
                    setCloseNavIcon();
                }
                break;
        }
    }

    /**
     * Used both when entering in applyConfiguration and when leaving in finish, so a screen with
     * no explicit transition enters and exits in the same style.
     */
    public final TransitionAnimation getTransitionAnim(WebConfiguration wc) {
        TransitionAnimation transitionAnim;

        switch (wc.toolbarStyle.ordinal()) {
            case 2:
            case 3:
                transitionAnim = TransitionAnimation.CLOSE_STYLE;
                break;

            default:
                transitionAnim = TransitionAnimation.BACK_STYLE;
                break;
        }
        return transitionAnim;
    }

    @Override
    public void openUrl(String url) {
        // Links the page asks to open go to the shared LinkHandler instead of loading in this web
        // view.
        LinkHandler.getInstance().handle(url);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so that every title, including the one applyConfiguration sets, goes to the
        // custom toolbar.
        toolbar.setTitle(title);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Finishes that arrive while no load is pending are ignored.
        if (isLoadPending) {
            if (!hasError) {
                // A load that hit onReceivedError keeps its fail view; a clean load hides it and
                // shows the web view.
                setErrorVisible(false);
            }

            // The flag is cleared before the delayed work, so only this finish clears history;
            // isLoadPending stays true here instead of being reset.
            if (shouldClearHistory) {
                shouldClearHistory = false;
                this.webView.clearHistory();
                final Runnable runnable = new DelayedPageFinish(this);
                // Stamping the time just before runAfterDelay makes it wait a little over one
                // second before running the runnable.
                lastPageFinishedTime = System.currentTimeMillis();
                runAfterDelay(runnable);
            } else {
                // The icon is updated once the load has finished, so ordinal 3 sees the new back
                // history.
                updateNavIcon();
                isLoadPending = false;
                isPageLoaded = true;
                onPageLoaded();
            }
        }
    }

    /**
     * Clears the screen-requested reload flag, then calls the onPageFinished hook that subclasses
     * override.
     */
    public void onPageLoaded() {
        reloadRequested = false;
        onPageFinished();
    }

    /** Called once each page has finished loading and its finish handling is done. */
    public void onPageFinished() {
    }

    /** The page link [url] that this screen takes itself (true), or leaves to the page (false). */
    @Override
    public boolean handleUrl(WebView view, String url) {
        return false;
    }

    /**
     * The page's result, handed back to the screen that started this one: each parameter becomes
     * an extra of the RESULT_OK intent, and the screen closes.
     */
    @Override
    public void handleResult(Map<String, String> params, Object resultData) {
        // Null params still give an empty RESULT_OK intent; resultData is not put into it.
        Intent data = new Intent();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                data.putExtra(entry.getKey(), entry.getValue());
            }
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void requestHelperPermission() {
        // If the permissions are already held, the helper proceeds at once; otherwise the system
        // dialog is shown with request code 1, which onRequestPermissionsResult answers.
        String[] reqPerm = WebPermissions.HELPER_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(this, reqPerm)) {
            permissionHelper.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, reqPerm, 1);
        }
    }

    @Override
    public void setStartedExternal(boolean isStartedExternal) {
        // Read by startActivity to decide whether finishOnStartActivity applies.
        startedExternal = isStartedExternal;
    }


    @Override
    public void onCloseRequested(Map<String, String> payload, Object callback) {
        // The payload and callback are not used; the screen just closes.
        finish();
    }

    @Override
    public void onPermissionRequest(PagePermissionRequest request) {
        // The whole array is compared with REQUIRED_PERMISSIONS. The stored request is granted at
        // once if PAGE_PERMISSIONS are already held; otherwise it waits for request code 0.
        if (Arrays.equals(request.permissions, REQUIRED_PERMISSIONS)) {
            permissionRequest = request;
            String[] reqPerm = WebPermissions.PAGE_PERMISSIONS;
            if (PermissionUtils.hasSelfPermissions(this, reqPerm)) {
                permissionRequest.grant();
                permissionRequest = null;
            } else {
                ActivityCompat.requestPermissions(this, reqPerm, 0);
            }
        }
    }

    @Override
    public void onReloadRequested(Map<String, String> payload, Object callback) {
        // Reloads from inside the page through script instead of webView.reload, so isLoadPending
        // is not set and onPageFinished does not treat the reload as a pending load.
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    /**
     * Checks every 10 ms on the web view's handler until more than one second has passed since
     * lastPageFinishedTime, then runs the runnable. Example: with a finish stamped at t=0, the
     * checks at 0 through 1000 ms wait and the runnable runs at about t=1010 ms.
     */
    public final void runAfterDelay(final Runnable runnable) {
        if (System.currentTimeMillis() - lastPageFinishedTime > TimeUnit.SECONDS.toMillis(1)) {
            runnable.run();
        } else {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runAfterDelay(runnable);
                }
            }, 10);
        }
    }

    public final void setBackNavIcon() {
        toolbar.setNavIcon(R.drawable.btn_back_gray_44);
    }

    public final void setCloseNavIcon() {
        toolbar.setNavIcon(R.drawable.btn_x_black_44);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 0 answers a page permission request: it is granted only if every result is
            // granted, and the stored request is then dropped. A result that arrives with no
            // waiting request is ignored.
            case 0:
                if (permissionRequest == null) {
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    permissionRequest.grant();
                } else {
                    permissionRequest.deny();
                }
                permissionRequest = null;
                break;
            // Code 1 answers the helper permissions asked for by requestHelperPermission.
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    permissionHelper.onPermissionGranted();
                } else {
                    permissionHelper.onPermissionDenied();
                }
                break;
        }
    }

    /** Loads the page again (the retry button, a dialog's refresh). */
    public void reload() {
        // Set before reloadPage and cleared in onPageLoaded; if a load is already pending,
        // reloadPage does nothing and the flag is cleared when that load finishes.
        reloadRequested = true;
        reloadPage();
    }

    /** True while a page load has not finished. */
    public boolean isLoading() {
        return isLoadPending;
    }

    public void setLoading(boolean loading) {
        isLoadPending = loading;
    }

    public DefaultWebView getWebview() {
        return webView;
    }

    public void reloadPage() {
        // Skipped while a load is pending, so repeated retries do not stack reloads.
        if (webView != null && !isLoadPending) {
            isLoadPending = true;
            hasError = false;
            webView.reload();
        }
    }

    public void loadUrl(String url) {
        // A null url is ignored, and so is any call made before the web view exists.
        if (webView != null && url != null) {
            isLoadPending = true;
            hasError = false;
            webView.loadUrl(url);
        }
    }

    public void setErrorVisible(boolean isError) {
        // Exactly one of the web view and the fail view is left visible.
        if (isError) {
            webView.setVisibility(View.GONE);
            loadingFailView.show();
        } else {
            webView.setVisibility(View.VISIBLE);
            loadingFailView.hide();
        }
    }

    @Override
    public void finish() {
        // Runs after super.finish so that the exit animation replaces the default one; it is
        // skipped when onCreate failed before any configuration was stored.
        super.finish();
        if (webConfiguration != null) {
            TransitionAnimation transitionAnim = webConfiguration.transition;
            if (transitionAnim == null) {
                transitionAnim = getTransitionAnim(webConfiguration);
            }

            overridePendingTransition(R.anim.ani_activity_slide_dummy, transitionAnim.exitAnim);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        // Unless startedExternal is set, every started activity closes this screen when the
        // configuration has finishOnStartActivity.
        if (!startedExternal && webConfiguration.finishOnStartActivity) {
            finish();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // hasError is set even for ignored errors, which keeps onPageFinished from hiding the fail
        // view for this load.
        hasError = true;
        // While online, errors on URLs containing IGNORED_ERROR_URL show no fail view. Offline,
        // every error shows the fail view plus a 2000 ms network toast.
        if (networkChecker.isConnected() && failingUrl != null && failingUrl.contains(Urls.IGNORED_ERROR_URL)) return;
        setErrorVisible(true);
        if(!networkChecker.isConnected()){
            ToastUtil.show(this,getString(R.string.error_message_network_disconnect_exception),2000);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The alert area follows isNotificationDisabled on each resume. showAlertMessage runs only
        // on a change from hidden to shown, and onNotificationAlertDismissed only on a change from
        // shown to hidden.
        int visibility = hasAlertMessage() ? View.VISIBLE : View.GONE;
        // 숨김 상태에서 노출로 바뀔 때만 메시지 표시
        if (alertMessageConstraintLayout.getVisibility() != View.VISIBLE &&
                visibility == View.VISIBLE ) {
            showAlertMessage();
        }

        if (alertMessageConstraintLayout.getVisibility() == View.VISIBLE && visibility != View.VISIBLE) {
            onNotificationAlertDismissed();
        }
        alertMessageConstraintLayout.setVisibility(visibility);
        // Performs the reload that onTokenRefreshed put off while the screen was not started.
        if (needsReload) {
            needsReload = false;
            webView.loadUrl("javascript:window.location.reload(true)");
        }
    }

    /**
     * 토큰 갱신 시 화면이 보이는 중이면 바로, 아니면 다음 onResume에서 새로고침
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenRefreshed(TokenRefreshedEvent event) {
        Lifecycle.State state = getLifecycle().getCurrentState();
        // STARTED or RESUMED counts as visible, so the page reloads through script now; in any
        // other state the reload waits for onResume.
        if (state != Lifecycle.State.STARTED && state != Lifecycle.State.RESUMED) {
            needsReload = true;
        } else {
            needsReload = false;
            webView.loadUrl("javascript:window.location.reload(true)");
        }
    }

    public void showAlertMessage() {
        showNotificationAlert();
    }

    public boolean hasAlertMessage() {
        // Delegates to isNotificationDisabled, so the alert area shows while notifications are
        // turned off.
        return isNotificationDisabled();
    }

    /** Screens that tell about turned-off notifications answer true while they are off. */
    public boolean isNotificationDisabled() {
        return false;
    }

    /** Fills the alert message area about turned-off notifications. */
    public void showNotificationAlert() {
    }

    /** The notification alert went away (notifications were turned on again). */
    public void onNotificationAlertDismissed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // After a login result, the page reloads at its current URL.
            case RequestCodes.LoginRequest.REQUEST_CODE:
                // Only the LOGIN_OK code reloads; any other result code leaves the page as it is.
                if (resultCode == ActivityResult.LOGIN_OK.getCode()) {
                    loadUrl(webView.getUrl());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Before a page has loaded, back closes the screen unless the configuration sets
        // ignoreBackPress.
        if (isPageLoaded) {
            if (!webViewClient.forceNativeBack && !webViewClient.pageState.forceNativeBack) {
                // The page gets the first say: its onClickNativeBack runs if it is defined, and
                // otherwise, or when that call throws, the bridge's canWebViewBack is called.
                webView.loadUrl("javascript:try{if(typeof(window['onClickNativeBack']) == 'function'){ onClickNativeBack();}else{ window.JavaScriptInterface.canWebViewBack();}} catch(exception) {window.JavaScriptInterface.canWebViewBack();}");
            } else {
                // When native back is forced by the client or by its page state, the web view's
                // history is used, and the screen closes once that history is empty.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        } else {
            if (!webConfiguration.ignoreBackPress) {
                finish();
            }
        }
    }

}
