/*
 * Shows a popup without drawer or action bar that loads the URL passed in the intent into a
 * WebView, fits its container to the page's aspect ratio, and hands each link the page follows to
 * the deep-link router. onCreate reads the URL with readIntentUrl, then either configures the
 * WebView through setUpWebView or finishes at once. setUpWebView attaches a JavaScript bridge, a
 * chrome client and a PopupWebViewClient. When a page finishes loading, PopupWebViewClient runs
 * script that passes the body's width and height to the bridge's resize. The bridge then resizes
 * webviewLayout on the UI thread. Open and close transitions are both suppressed.
 */
package com.privalio.presentation.ui.shop.detail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.privalio.presentation.base.BaseActivity;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.util.AppLogger;
import com.privalio.util.StringUtils;
import com.privalio.util.ToastUtils;
import com.privalio.web.BaseWebViewClient;
import com.privalio.web.CustomWebChromeClient;
import app.core.presentation.web.internal.client.header.DefaultHeaderClient;
import com.renrinex.R;

import java.util.Map;

public class CallEndEventPopupActivity extends BaseActivity {
    
    /**
     * Set only by readIntentUrl, and only to a non-empty string; setUpWebView loads it.
     */
    private String url;
    private WebView webView;
    private ProgressBar progressBar;
    private RelativeLayout webviewLayout;
    /**
     * Created in setUpWebView, so it stays null when onCreate finished for lack of a URL.
     */
    private CustomWebChromeClient webChromeClient;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.popup_call_button_event);
        
        ButterKnife.bind(this);
        
        setDrawerEnabled(false);
        setActionBarEnabled(false);
        // The entry transition is suppressed here, and finish suppresses the exit transition the
        // same way.
        overridePendingTransition(0, 0);
        
        webviewLayout = (RelativeLayout) findViewById(R.id.webview_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        
        // Without a non-empty URL extra there is nothing to load, so the activity closes before
        // any WebView setup.
        if(readIntentUrl()) {
            setUpWebView();
        }
        else {
            finish();
        }
    }
    
    /**
     * Returns true and stores the extra in url only when the intent exists and its URL extra is
     * non-empty. A null intent, a missing extra or an empty string returns false and leaves url
     * unchanged.
     */
    private boolean readIntentUrl() {
        
        boolean success = false;
        Intent intent = getIntent();
        
        if(intent != null) {
            
            String url = intent.getStringExtra("com.privalio.ui.shopdetail.extra.URL");
            
            if(!StringUtils.isEmpty(url)) {
                this.url = url;
                success = true;
            }
        }
        
        return success;
    }
    
    @Override
    protected void onResume() {
        
        super.onResume();
        
        // webChromeClient is still null when the activity finished without a URL, so this guard
        // skips the call.
        if(webChromeClient != null && webView != null) {
            webChromeClient.onResume();
        }
    }
    
    @Override
    public void finish() {
        
        super.finish();
        overridePendingTransition(0, 0); // 애니메이션 제거.
    }
    
    @Override
    public String getScreenName() {
        return null;
    }
    
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setUpWebView() {
        
        // 가로 세로 스크룰바를 모두 비활성화한다.
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        
        webView.getSettings().setSupportZoom(false); // 줌 비활성화
        webView.getSettings().setJavaScriptEnabled(true); // 자바스크립트 활성화
        
        // setTextZoom exists from API 14, and older devices fall back to the text-size setting.
        // Either way, text is rendered at normal size, so the body size measured for resize is
        // taken at that scale.
        if(ToastUtils.isSdkAtLeast(14)) { // 14 ICE_CREAM_SANDWICH
            webView.getSettings().setTextZoom(100);
        }
        else {
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
        
        // 자바스크립트 인터페이스를 연결하여 페이지 크기에 맞게 레이아웃 크기를 조절하도록 한다.
        webView.addJavascriptInterface(new JavascriptResizeBridge(), "JavaScriptInterface");
        
        webChromeClient = new CustomWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new PopupWebViewClient());
        
        // 최초 포커스를 WebView 에게 
        webView.requestFocus(View.FOCUS_DOWN);
        
        // These headers go only with this first load, because every later navigation reported to
        // shouldOverrideUrlLoading is routed instead of loaded here.
        Map<String, String> httpHeaders = new DefaultHeaderClient().get();
        AppLogger.log(1, "init url : " + this.url);
        webView.loadUrl(this.url, httpHeaders);
    }
    
    /**
     * Passes the activity and progressBar to BaseWebViewClient, and turns page navigations into
     * deep-link routes that close the popup.
     */
    private class PopupWebViewClient extends BaseWebViewClient {
        
        public PopupWebViewClient() {
            super(CallEndEventPopupActivity.this, null, progressBar);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            
            // Returning true keeps the WebView from loading the URL itself; the router handles it,
            // and finish closes the popup without animation.
            DeepLinkRouter router = DeepLinkRouter.from(CallEndEventPopupActivity.this, view);
            router.route(Uri.parse(url));
            
            finish();
            return true;
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            // 페이지 로드가 끝나면 본문 크기를 자바스크립트 브릿지의 resize 로 전달한다.
            webView.loadUrl("javascript:window.JavaScriptInterface.resize(document.body.getBoundingClientRect().width, document.body.getBoundingClientRect().height)");
            
            // The script is only queued here; resize comes back later through the bridge, after
            // the base class has handled the finished page.
            super.onPageFinished(view, url);
        }
    }
    
    /**
     * Registered in setUpWebView under the name JavaScriptInterface, which the script in
     * onPageFinished calls as window.JavaScriptInterface.resize. Bridge methods run on a WebView
     * background thread, so layout changes are posted to the UI thread.
     */
    private class JavascriptResizeBridge {
        
        public JavascriptResizeBridge() {
        }
        
        @JavascriptInterface
        public void resize(final int contentWidth, final int contentHeight) {
            
            // A call that arrives after the activity is destroyed is dropped, so views of a
            // destroyed activity are not touched.
            if(isDestroyed()) {
                return;
            }
            
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    
                    // 레이아웃 너비에 맞춰 본문 비율대로 높이를 계산한다.
                    int webViewWidth = webviewLayout.getWidth();
                    // Width stays at the container width, and height keeps the page's ratio. For
                    // example, a 360 px container and a 300 by 500 body give 360 / 300 * 500 =
                    // 600. A contentWidth of 0 makes the float infinite, or NaN when contentHeight
                    // is also 0, and the int cast turns these into Integer.MAX_VALUE or 0.
                    int height = (int)((float)webViewWidth / contentWidth * contentHeight);
                    
                    ViewGroup.LayoutParams layoutParams = webviewLayout.getLayoutParams();
                    // Below Honeycomb, one pixel is taken off both the width and the height. From
                    // Honeycomb on, the container keeps its current width and gets the computed
                    // height.
                    layoutParams.width = webviewLayout.getWidth() - (ToastUtils.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB) ? 0 : 1);
                    layoutParams.height = height - (ToastUtils.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB) ? 0 : 1);
                    
                    webviewLayout.setLayoutParams(layoutParams);
                }
            });
        }
    }
}
