/*
 * Shows a payment or guide page in a WebView built inside the hosting TabGroupActivity, opening
 * the start URL from the launching Intent either as a POST of the given form data or as a GET with
 * the headers from Util.setUserBaedal. The page and the native side meet in GuiHandler: the
 * JavaScriptInterface bridge and the Baro_WebViewClient both receive it, and the cancel button
 * posts to it, so numbered messages finish the screen, step back in history, load a URL or close
 * parent screens. For three payment options the main tab bar is hidden while the screen is resumed
 * and shown again when it is destroyed.
 */
package com.renrinex.etc.baro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renrinex.MainActivity;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.etc.Baro_WebViewClient;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;

public class Baro_PaymentWebView extends Activity implements
        View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar = null;
    private CommonData commonData;

    /**
     * Taken from the Intent extra "Payment"; it is compared case-insensitively in onResume,
     * onDestroy and onClick, and passed on to Baro_WebViewClient.
     */
    private String paymentOption;

    private ImageButton web_cancel_bt;

    private GoogleAnalyticsManager gam;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.baropay_webview);

        gam = GoogleAnalyticsManager.getInstance();
        gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));

        commonData = CommonData.getInstance();

        Intent intent = getIntent();
        paymentOption = intent.getStringExtra("Payment");
        String url = intent.getStringExtra("Url");
        String postData = intent.getStringExtra("PostData");
        // The extra named AfterActivity is kept as the screen name that message 503 later hands to
        // the parent's SofinishActivity.
        beforeActivity = intent.getStringExtra("AfterActivity"); // 돌아갈 화면

        Util.QLog(Util.LOG_INFO, "postData : " + postData);
        web_cancel_bt = (ImageButton) findViewById(R.id.web_cancel_bt);
        web_cancel_bt.setOnClickListener(this);

        LoadWeb(url, postData); // Webview 화면 로딩

    }

    @Override
    public void onResume() {
        super.onResume();

        // The tab bar hidden here is restored in onDestroy with the same three-way test, so it
        // stays hidden for as long as one of these screens exists.
        if (paymentOption.equalsIgnoreCase("DirectPayment")
                || paymentOption.equalsIgnoreCase("InstallGuide")
                || paymentOption.equalsIgnoreCase("simplepaycard")) {
            MainActivity.TabVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (paymentOption.equalsIgnoreCase("DirectPayment")
                || paymentOption.equalsIgnoreCase("InstallGuide")
                || paymentOption.equalsIgnoreCase("simplepaycard")) {
            MainActivity.TabVisibility(View.VISIBLE);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        Util.QLog(Util.LOG_DEBUG, "ZenneRia : onBackPressed");

        // Back is left to the page. If the page defines onClickNativeBack, that function runs.
        // Otherwise CanWebViewBack is called on the bridge registered as JavaScriptInterface in
        // LoadWeb. Back finishes the screen at once only when no WebView exists.
        if (webView != null) {
            // onClickNativeBack 함수실행 요청
            webView.loadUrl("javascript:"
                    + "if(typeof(window['onClickNativeBack']) == 'function'){"
                    + " onClickNativeBack();" + "}else"
                    + "{ window.JavaScriptInterface.CanWebViewBack();}");
        } else
            finish();

    }

    // WebView 화면 로딩.
    private void LoadWeb(final String url, final String postData) {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        webView = null;// 초기화.

        // The WebView uses the parent TabGroupActivity as its context, so this activity must be
        // launched inside one; the casts here and in GuiHandler depend on it.
        webView = new WebView((TabGroupActivity) getParent());
        webView.setVerticalScrollbarOverlay(true);// WebView 세로스크롤 오버랩처리
        webView.clearView();

        // WebView 설정.
        webView.getSettings().setJavaScriptEnabled(true); // 자바스크립트 사용 설정.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON); // Plugin 설정.
        webView.getSettings().setSupportZoom(true);// 안드로이드 내장 줌사용여부
        webView.getSettings().setLoadsImagesAutomatically(true); // 이미지 자동 로드
        webView.getSettings().setDomStorageEnabled(true); // 로컬스토리지기능 사용여부

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 캐쉬없음.
        webView.getSettings().setSavePassword(false); // 패스워드 저장하지 않음.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Consuming every long press stops the WebView's own long-press handling from
                // starting.
                return true;
            }
        });

        // The bridge, the chrome client and the view client all get the parent activity, and the
        // bridge and view client also get GuiHandler, which is how page events reach the message
        // codes handled below.
        this.scriptInterface = new JavaScriptInterface(
                (TabGroupActivity) getParent(), commonData, GuiHandler);
        webView.setWebChromeClient(new BDWebChromeClient(progressBar,
                (TabGroupActivity) getParent()));
        webView.setWebViewClient(new Baro_WebViewClient(
                (TabGroupActivity) getParent(), progressBar, scriptInterface,
                GuiHandler, paymentOption));

        webView.requestFocus(View.FOCUS_DOWN);
        // Registered before the first load, so the page can reach it as window.JavaScriptInterface
        // from the start.
        webView.addJavascriptInterface(scriptInterface, "JavaScriptInterface");

        // 버전별 웹 URL 호출
        if (postData != null && postData.length() > 0) {
            // Non-empty post data is sent as a POST body encoded with the platform default charset
            // by getBytes; the custom headers are not sent on this path.
            webView.postUrl(url, postData.getBytes());
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { // 2.2(froyo)버전부터 header값 supported..
            Map<String, String> Header = Util.setUserBaedal();
            webView.loadUrl(url, Header);
        } else {
            webView.loadUrl(url);
        }

        LinearLayout webview_layout = (LinearLayout) findViewById(R.id.webview_layout);

        webView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        // The WebView is attached only after loading has begun, and it fills webview_layout.
        webview_layout.addView(webView);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.web_cancel_bt:// 취소버튼 클릭시.

            if (paymentOption.equalsIgnoreCase("mobile") && webView != null) {

                // 모바일결제인 경우 웹의 타이머(SD)를 제거하기 위해 javascript 함수 호출.
                webView.loadUrl("javascript:clearTimeout(SD);");
            }

            // The screen closes through message 501 half a second later rather than finishing
            // here.
            GuiHandler.sendEmptyMessageDelayed(501, 500);
            break;
        }

    }

    /**
     * Created in LoadWeb; shared by the WebView client and the page's window.JavaScriptInterface.
     */
    private JavaScriptInterface scriptInterface;
    private String beforeActivity;
    // 핸들러
    public Handler GuiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what; codes not listed here are ignored.
            InputMethodManager inputManager;
            SharedPreferences pre2;
            SharedPreferences.Editor edit2;

            switch (msg.what) {

            case 501:
                finish();
                break;

            case 502: // 뒤로가기, 더 이상 없으면 종료
                // With no history left, 502 acts like 501.
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
                break;

            case 105: // URL 로딩
                // msg.obj must carry the URL as a String; it is loaded with the same header rule
                // as the first GET in LoadWeb.
                String urls = (String) msg.obj;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { // 2.2(froyo)버전부터 header값
                                                 // supported..
                    Map<String, String> Header = Util.setUserBaedal();
                    webView.loadUrl(urls, Header);
                } else {
                    webView.loadUrl(urls);
                }
                break;

            case 5010:
                inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the WebView's window token to close the soft keyboard opened over the page.
                inputManager.hideSoftInputFromWindow(webView.getWindowToken(),
                        0);
                break;

            case 1000:
                Util.progressbarEnd();
                break;

            case 503:
                // Asks the parent tab group to finish back to the screen named by the
                // AfterActivity extra; this activity is not finished by this case.
                Util.QLog(Util.LOG_INFO, "beforeActivity : " + beforeActivity);
                ((TabGroupActivity) getParent())
                        .SofinishActivity(beforeActivity);
                break;

            case 132: // InstallGuide 설정 저장 후 종료
                // BlindYN is set to true in the private preferences named InstallGuide and
                // committed synchronously before the screen closes.
                pre2 = getSharedPreferences("InstallGuide", MODE_PRIVATE);
                edit2 = pre2.edit();
                edit2.putBoolean("BlindYN", true);
                edit2.commit();
                finish();
                break;
            }
        }
    };
}
