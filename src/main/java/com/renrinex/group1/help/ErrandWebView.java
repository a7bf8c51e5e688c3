/*
 * Shows a help-service web page inside a tab group. onCreate reads the compNo extra, and LoadWeb
 * opens ConfigURL.URL_HELPER plus that number in a WebView with JavaScript and DOM storage turned
 * on. Page scripts (through the JavaScriptInterface bridge) and Util.landingUrl (through
 * shouldOverrideUrlLoading) post numbered messages to mHandler. Those messages load further pages,
 * reload the start page, open the login screen or close the activity. The isReceipt flag and the
 * WebView tag are set only by those messages, and they decide what the back key does. The activity
 * must run as a child of a TabGroupActivity, since getParent() is cast to it.
 */
package com.renrinex.group1.help;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.config.ConfigURL;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;

public class ErrandWebView extends Activity implements View.OnClickListener {
	private WebView mWebView;
	private String mCompNo;
	private JavaScriptInterface scriptInterface;
	private ProgressBar mProgressBar;
	private CommonData mCommonData;
	private GoogleAnalyticsManager gam;
	/**
	 * Set true by message 501 and never cleared in this class, so once a receipt URL has loaded
	 * the back key stops walking the WebView history.
	 */
	boolean isReceipt = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.errand_webview);
		mCompNo = getIntent().getStringExtra("compNo");
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
		
		mCommonData = CommonData.getInstance();
		ImageView baedalTitle = (ImageView) findViewById(R.id.help_service_baedal_btn);
		baedalTitle.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.errand_webview_WebView);
		LoadWeb();
	}

	/**
	 * In receipt mode the first back press sends 8000, which reloads the start page and tags the
	 * view "finish", so the second press finishes; otherwise back walks the WebView history and
	 * finishes when none is left.
	 */
	@Override
	public void onBackPressed() {
		if (isReceipt) {
			if (mWebView.getTag() != null) {
				if (mWebView.getTag().toString().equalsIgnoreCase("finish")) {
					finish();
				} else {
					mHandler.sendEmptyMessage(8000);
				}
			} else {
				mHandler.sendEmptyMessage(8000);
			}
		} else {
			if (mWebView != null) {
				if(mWebView.canGoBack()) {
					 mWebView.goBack();		
				} else {
					finish();
				}
			} else {
				finish();
			}
			
		}
	}

	private void LoadWeb() {
		mWebView.clearView();
		mWebView.setVerticalScrollbarOverlay(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		// mHandler is a field initialised when the activity is constructed, so it already exists
		// when it is handed to the bridge here.
		scriptInterface = new JavaScriptInterface((TabGroupActivity) getParent(), mCommonData, mHandler);
		mProgressBar = (ProgressBar) findViewById(R.id.errand_webview_ProgressBar);
		mWebView.setWebChromeClient(new BDWebChromeClient(mProgressBar,
				(TabGroupActivity) getParent()));
		mWebView.setWebViewClient(new ErrandWebViewClient());
		mWebView.addJavascriptInterface(scriptInterface, "JavaScriptInterface");

		// The loadUrl overload that takes extra headers exists from API level 8, one above
		// ECLAIR_MR1, so older devices load the page without the headers from Util.setUserBaedal.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Map<String, String> Header = Util.setUserBaedal();
			mWebView.loadUrl(ConfigURL.URL_HELPER +  mCompNo, Header);
		} else {
			mWebView.loadUrl(ConfigURL.URL_HELPER + mCompNo);
		}
	}

	private class ErrandWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return Util.landingUrl(url, "errand", ErrandWebView.this,
					mWebView, mHandler, null, scriptInterface);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			super.onPageStarted(view, url, favicon);
		}
	}

	
	/**
	 * Built on the main thread together with the activity, so every case runs on the UI thread and
	 * may touch views directly.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// The message object must be the URL String to load, and the receipt mode set here
			// changes what onBackPressed does.
			case 501:
				isReceipt = true;
				String url = (String) msg.obj;
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					Map<String, String> Header = Util.setUserBaedal();
					mWebView.loadUrl(url, Header);
				} else {
					mWebView.loadUrl(url);
				}
				break;
			case 8000: 
				// 왔던 경로로 다시 가기 !  
				LoadWeb();
				// onBackPressed reads this tag and finishes on the next press instead of reloading
				// again.
				mWebView.setTag("finish");
				break;
			case 8003 :
				finish();
				break;
			// Opens the login screen as a child of the hosting tab group rather than as a separate
			// activity.
			case 9 :
				Intent intent = new Intent((TabGroupActivity)getParent(), Tab5_user_login.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"user_login", intent);
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help_service_baedal_btn : 
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Util.QLog(Util.LOG_WARRING, "onResume : " + getClass().getSimpleName());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
