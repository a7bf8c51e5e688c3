/*
 * Loads the order page from the "orderUrl" intent extra into a WebView built in code, with
 * JavaScript and DOM storage on and caching off. A JavaScriptInterface is exposed to the page, and
 * that interface and Baro_WebViewClient both post to GuiHandler. Through this handler the page can
 * load another URL with extra headers, open the login screen, close the activity or go back. A
 * LOGIN_OK result or a "com.renrinex.UserReg" broadcast reloads the current URL after clearing
 * history. Many calls cast getParent() to TabGroupActivity, so the activity must run inside one.
 */
package com.renrinex.group3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.component.NoTabBaseActivity;
import com.galradex.config.ActivityResultCode;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.etc.Baro_WebViewClient;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;

public class Baro_WebAct extends NoTabBaseActivity {

	private WebView webView;
	private ProgressBar progressBar;

	private JavaScriptInterface scriptInterface;
	/**
	 * Null if the intent has no "orderUrl" extra.
	 */
	private String payURL = "";
	private GoogleAnalyticsManager gam;
	private CommonData    commonData;
	
	private Shop_info mShopInfo;
	/**
	 * Sent to Util.setUserBaedal to build request headers; an empty string is passed when there is
	 * no shop info.
	 */
	private String category;
	/**
	 * Registered in onCreate and unregistered in onDestroy; both calls must stay paired.
	 */
	protected ReLoadReceiver reLoadReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.act_baroinfoweb);
		
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
		
		commonData    = CommonData.getInstance();
		
		Intent intent = getIntent();

		payURL = intent.getStringExtra("orderUrl");
		mShopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");
		
		String Shop_Ct_Ty_Cd = intent.getStringExtra("Shop_Ct_Ty_Cd");
		
		Util.QLog(Util.LOG_ERROR, " Shop_Ct_Ty_Cd : "+Shop_Ct_Ty_Cd);
		
		if(mShopInfo != null)
		{
			category = mShopInfo.getCt_Cd();
		}
    	
    	
        ImageView web_title = (ImageView)findViewById(R.id.web_title);
        // Guarded against null; every value other than "3", in any case, keeps the layout's
        // default title image.
        if(Shop_Ct_Ty_Cd != null && Shop_Ct_Ty_Cd.equalsIgnoreCase("3"))
        {
        	web_title.setBackgroundResource(R.drawable.baro_tit_rec);
        }

		// After it is read, the extra is removed from this activity's intent, so later reads of
		// getIntent() find no orderUrl.
		intent.removeExtra("orderUrl");
		LoadWeb(payURL);
		
		
		reLoadReceiver = new ReLoadReceiver();
	    // Registered after LoadWeb, so webView already exists when onReceive uses it.
	    registerReceiver(reLoadReceiver, new IntentFilter("com.renrinex.UserReg"));
	}
	
	@Override   
	protected void onResume() {   
	    super.onResume(); 
	    Util.QLog(Util.LOG_WARRING, "onResume : " + this.getClass().getSimpleName());
	}

	private void LoadWeb(String url) {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The WebView takes the parent TabGroupActivity as its context, not this activity.
		webView = new WebView((TabGroupActivity) getParent());
		webView.setVerticalScrollbarOverlay(true);

		WebChromeClient wcclient = new BDWebChromeClient(progressBar, (TabGroupActivity) getParent());
		
		webView.clearView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);


		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setLoadsImagesAutomatically(true);

		webView.getSettings().setDomStorageEnabled(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setSavePassword(false);

		webView.setWebChromeClient(wcclient);
		

		// The same instance is given to the WebViewClient and to the page bridge, so both reach
		// GuiHandler.
		scriptInterface = new JavaScriptInterface((TabGroupActivity) getParent(), commonData, GuiHandler);

		/* webview */
		WebViewClient wvclient = new Baro_WebViewClient((TabGroupActivity) getParent(), progressBar, scriptInterface,
				GuiHandler);
		webView.setWebViewClient(wvclient);
		webView.requestFocus(View.FOCUS_DOWN);
		// This name must match window.JavaScriptInterface in the script run by onBackPressed.
		webView.addJavascriptInterface(scriptInterface, "JavaScriptInterface");

		onLoadUrl(url);
		LinearLayout webview_layout = (LinearLayout) findViewById(R.id.webview_layout);

		webView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT));
		webView.setBackgroundColor(0);
		webview_layout.addView(webView);
	}

	protected void onLoadUrl(String url) {
		// The two-argument loadUrl with headers exists from API 8, so older devices load without
		// the category headers.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Map<String, String> Header = Util.setUserBaedal((category != null) ? category : "");
			webView.loadUrl(url, Header);
		} else {
			webView.loadUrl(url);
		}
	}

	// 주문정보 핸들러
	public Handler GuiHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Same header logic as onLoadUrl, with the URL taken from msg.obj.
			case 105:
				String url = (String) msg.obj;
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					// newVersion
					Map<String, String> Header = Util
							.setUserBaedal((category != null) ? category : "");

					webView.loadUrl(url, Header);
				} else {
					// oldVersion
					webView.loadUrl(url);
				}

				break;
			case 9:
				// 로그인해야 하는 경우.
				// 로그인 탭으로 나가기
			    Intent userlogin = new Intent((TabGroupActivity) getParent(), Tab5_user_login.class);
				// 로그인 되었을 경우 기존 화면으로 되돌아가기 위한 구분 값
				userlogin.putExtra("isReturnYN", true);
				// The shop info goes with the login request along with the two flags.
				userlogin.putExtra("isBanga", true);
				userlogin.putExtra("shopInfo", mShopInfo);
				((TabGroupActivity) getParent()).startActivityForResult(userlogin, ActivityResultCode.Login.REQUEST_CODE);
				break;
			// Closes the activity on request from the web side.
			case 501:
				finish();
				break;

			case 502:
				Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>> Util.WEBVIEW_HISTORY_BACK");
				// Steps back through the page history; with no history left, it closes the
				// activity.
				if (webView.canGoBack() == true) {
					webView.goBack();
				} else {
					finish();
				}

				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the result code is checked, so any request that returns LOGIN_OK reloads the page.
		if (resultCode == ActivityResultCode.Login.ResultCode.LOGIN_OK.code) {
			String url = webView.getUrl();
			// Clearing history first stops back navigation from reaching pages loaded before the
			// reload.
			webView.clearHistory();
			webView.clearView();
			onLoadUrl(url);
		}
	}
    
   

	protected void onDestroy() {

		super.onDestroy();

		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> "+                      "Baro_WebAct onDestory");
				
		// Matches the registerReceiver in onCreate.
		unregisterReceiver(reLoadReceiver);
	}
	
	public void onBackPressed() {

		// 웹 페이지의 onClickNativeBack 함수가 있으면 호출하고, 없으면 웹뷰 뒤로가기 처리
		if (webView != null) {
			Util.QLog(Util.LOG_INFO, "mWebView != null");
			// webView is null only if LoadWeb has not run; otherwise the page script decides how
			// back is handled.
			webView
					.loadUrl("javascript:if(typeof(window['onClickNativeBack']) == 'function' ){ "
							+ "onClickNativeBack(); }"
							+ "else{window.JavaScriptInterface.CanWebViewBack(); }");
		} else {
			finish();
		}
	}
	
	

    protected class ReLoadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Same reload steps as a LOGIN_OK result, run whenever the broadcast arrives.
			webView.clearHistory();
			webView.clearView();
			onLoadUrl(webView.getUrl());
		}
	}
}
