/*
 * Hosts a DefaultWebView page described by a WebConfiguration from the fragment arguments. It
 * wires in the navigation, chrome, header and JavaScript bridge clients and tracks load state in
 * four flags. onViewCreated starts the first load, and onPageFinished and onReceivedError then
 * switch between the web view and a failure view. handleBackPress reads the same flags to choose
 * between finishing the activity, returning false, or asking the page. The page hears about
 * visibility through javascript: calls in onStart and onStop, a token refresh reloads it now or on
 * the next resume, and web permission requests for one fixed set go to the runtime permission
 * flow.
 */
package com.privalio.presentation.webview.pages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import butterknife.ButterKnife;

import com.privalio.constant.RequestCodes;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.presentation.webview.internal.widget.DefaultWebView;
import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import org.greenrobot.eventbus.Subscribe;
import permissions.dispatcher.PermissionUtils;
import org.greenrobot.eventbus.ThreadMode;

import app.core.login.LoginResult;
import app.core.data.auth.TokenRefreshedEvent;
import shared.app.domain.page.PageConfig;
import com.privalio.presentation.base.BaseFragment;
import shared.app.ui.base.callback.ActivityCallbacks;
import shared.app.ui.web.LifecycleHelper;
import app.core.presentation.web.internal.client.bridge.JsBridge;
import shared.app.ui.web.internal.client.chrome.WebChromeCallbacks;
import shared.app.ui.web.internal.client.chrome.WebChromeClientFactory;
import shared.app.ui.web.internal.client.header.HeaderProviderImpl;
import shared.app.ui.web.internal.client.navigation.WebClientCallbacks;
import shared.app.ui.web.internal.client.navigation.WebClientFactory;
import app.core.presentation.web.internal.client.permission.PermissionRequest;
import shared.app.ui.web.page.FailedAction;
import shared.app.ui.web.page.PendingAction;
import shared.app.ui.web.page.PermissionConstants;
import shared.app.ui.web.page.RetryClickListener;
import app.core.presentation.web.WebConfiguration;
import shared.app.ui.web.page.WebViewHost;
import shared.app.util.Logger;
import app.core.util.ToastUtil;

import java.util.Arrays;
import java.util.Objects;

public class WebViewPageFragment extends BaseFragment implements
        WebClientCallbacks,
        WebChromeCallbacks {

    /**
     * Compared with Arrays.equals, so a request matches only when it lists exactly these
     * permissions in this order.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public PageConfig pageConfig;

    @NonNull
    @BindView(R.id.inquiry_progressbar) public View loadingView;
    @NonNull
    @BindView(R.id.loadingFailView) public LoadingFailView loadingFailView;
    @NonNull
    @BindView(R.id.inquiry_web_view) public DefaultWebView webview;

    /**
     * Holds a request while the runtime permission dialog is open; set back to null once it is
     * granted or denied.
     */
    @Nullable public PermissionRequest pendingPermissionRequest;

    /**
     * Set when a token refresh arrives while the fragment is not started; onResume uses it up with
     * a forced page reload.
     */
    public boolean reloadPending;
    /**
     * True from the start of a tracked load until onPageFinished; reloadPage will not start
     * another load while it is set.
     */
    public boolean loadPending;
    /**
     * Becomes true after the first finished tracked load and is never reset; until then, back
     * finishes the activity.
     */
    public boolean pageLoaded;
    /**
     * Set by onReceivedError and cleared each time a tracked load starts; while set,
     * onPageFinished leaves the failure view showing.
     */
    public boolean loadFailed;

    @Nullable public WebViewHost host;
    @Nullable public WebConfiguration configuration;
    @Nullable public ActivityCallbacks callbacks;
    @Nullable public LifecycleHelper lifecycleHelper;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both WebViewHost and ActivityCallbacks; if it does not,
        // these casts throw during attach.
        host = (WebViewHost) Objects.requireNonNull(context);
        callbacks = (ActivityCallbacks) Objects.requireNonNull(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = requireArguments();
        // requireArguments throws when no arguments were set. The configuration must be present,
        // because onViewCreated reads its url and trackingData without a null check.
        configuration = (WebConfiguration) args.getSerializable("ARG_WEB_CONFIGURATION");
    }

    @Nullable
    @Override
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If inflation throws, the error is reported, a toast is shown, the activity is finished
        // and null is returned, so the fragment has no view.
        try {
            View view = inflater.inflate(R.layout.fragment_webview_page, container, false);
            ButterKnife.bind(this, view);
            return view;
        } catch (InflateException e) {
            Logger.getInstance().report(e);
            Activity activity = getActivity();
            if (activity != null) {
                ToastUtil.show(activity, getString(R.string.toast_error_message_webview_inflate), 2000);
                activity.finish();
            }
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so token events reach the fragment only
        // while its view exists.
        EventBusRegistry.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 18 is the request code that onPermissionRequest passes to requestPermissions. Any other
        // code, or a result with no pending request, is ignored.
        if (requestCode == 18 && pendingPermissionRequest != null) {
            // Grants only when verifyPermissions accepts every result; otherwise the web request
            // is denied. In both cases the pending request is dropped.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                pendingPermissionRequest.grant();
                pendingPermissionRequest = null;
            } else {
                pendingPermissionRequest.deny();
                pendingPermissionRequest = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the reload so that the deferred reload runs once.
        if (reloadPending) {
            reloadPending = false;
            webview.loadUrl("javascript:window.location.reload(true)");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (lifecycleHelper != null) {
            lifecycleHelper.track();
        }

        // Runs the page's privalioWebViewWillAppear hook if the page defines one; the typeof check
        // and try/catch mean pages without it do nothing, and exceptions are only logged to the
        // console.
        webview.loadUrl("javascript:try{if(typeof(window['privalioWebViewWillAppear']) == 'function'){ privalioWebViewWillAppear();}} catch(exception) {console.log(exception)}");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webview != null) {
            // Matches the onStart call, firing privalioWebViewDidDisappear with the same guards.
            webview.loadUrl("javascript:try{if(typeof(window['privalioWebViewDidDisappear']) == 'function'){ privalioWebViewDidDisappear();}} catch(exception) {console.log(exception)}");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenRefreshed(TokenRefreshedEvent e) {
        // Reloads at once only in STARTED or RESUMED; in any earlier state the reload waits for
        // onResume through reloadPending. ThreadMode.MAIN delivers the event on the main thread,
        // where WebView calls must run.
        Lifecycle.State state = getLifecycle().getCurrentState();
        if (state == Lifecycle.State.STARTED || state == Lifecycle.State.RESUMED) {
            reloadPending = false;
            webview.loadUrl("javascript:window.location.reload(true)");
        } else {
            reloadPending = true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment implements both callback interfaces and passes itself to each factory,
        // along with the loading view.
        webview.setWebViewClient(WebClientFactory.create(this, webview, loadingView, this));
        webview.setWebChromeClient(WebChromeClientFactory.create(getActivity(), callbacks, this, 1));

        webview.setHeaderClient(new HeaderProviderImpl());
        // Exposes JsBridge to page scripts as window.JavaScriptInterface, which the back-press
        // script calls for canWebViewBack.
        webview.addJavascriptInterface(new JsBridge(getActivity(), webview), "JavaScriptInterface");
        webview.setFocusableInTouchMode(true);
        webview.setFocusable(true);

        lifecycleHelper = new LifecycleHelper();
        loadingFailView.setOnRetryClick(new RetryClickListener(this, 1000));

        // page initial load
        pageLoaded = false;
        // trackingData is set here, before onStart calls track().
        lifecycleHelper.trackingData = configuration.trackingData;
        String url = configuration.url;
        if (webview != null) {
            // loadPending and loadFailed are reset before every tracked load, so onPageFinished
            // can tell whether this load succeeded; onActivityResult and reloadPage use the same
            // pattern.
            loadPending = true;
            loadFailed = false;
            webview.loadUrl(url);
        }

        // Registered after the first load has started, and unregistered in onDestroyView.
        EventBusRegistry.register(this);

        runOnViewCreated(new PendingAction(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView handle every navigation itself.
        return false;
    }

    @Override
    public void onPermissionRequest(@NonNull PermissionRequest permissionRequest) {
        // Requests for any other permission set are neither granted nor denied here.
        if (Arrays.equals(permissionRequest.permissions, REQUIRED_PERMISSIONS)) {
            pendingPermissionRequest = permissionRequest;
            // If the permissions are already held the request is granted at once; otherwise the
            // answer comes back in onRequestPermissionsResult under code 18.
            if (PermissionUtils.hasSelfPermissions(requireActivity(), PermissionConstants.PERMISSIONS)) {
                pendingPermissionRequest.grant();
                pendingPermissionRequest = null;
            } else {
                requestPermissions(PermissionConstants.PERMISSIONS, 18);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Hides the web view and shows the retry view; loadFailed stays true until the next
        // tracked load resets it.
        loadFailed = true;
        loadingFailView.show();
        webview.setVisibility(View.GONE);

        runOnLoadError(new FailedAction(this));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the first finish after a tracked load is acted on; later finishes are ignored until
        // another load sets loadPending. pageLoaded becomes true even when the load failed.
        if (loadPending) {
            if (!loadFailed) {
                webview.setVisibility(View.VISIBLE);
                loadingFailView.hide();
            }
            loadPending = false;
            pageLoaded = true;
        }
    }

    @Override
    public boolean handleBackPress() {
        // Before any page has finished, back finishes the activity and returns true to mark the
        // press as handled.
        if (!pageLoaded) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return true;
        }

        // After a failed load, false is returned so the caller handles back itself.
        if (loadFailed) {
            return false;
        }

        // Asks the page: onClickNativeBack runs if the page defines it, and otherwise, or if it
        // throws, JavaScriptInterface.canWebViewBack is called. The script runs asynchronously, so
        // true is returned at once.
        webview.loadUrl("javascript:try{if(typeof(window['onClickNativeBack']) == 'function'){ onClickNativeBack();}else{ window.JavaScriptInterface.canWebViewBack();}} catch(exception) {window.JavaScriptInterface.canWebViewBack();}");

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login, the page at the web view's current URL is loaded again as a
        // tracked load.
        if (requestCode == RequestCodes.LoginRequest.REQUEST_CODE && resultCode == LoginResult.LOGIN_OK.getCode()) {
            String reloadUrl = webview.getUrl();
            if (webview != null) {
                loadPending = true;
                loadFailed = false;
                webview.loadUrl(reloadUrl);
            }
        }
    }

    public void reloadPage() {
        // reloads only when no load is in progress
        if (webview != null && !loadPending) {
            loadPending = true;
            loadFailed = false;
            // reload() repeats the page currently shown, which need not be the configured URL.
            webview.reload();
        }
    }
}
