/*
 * Sets up shared WebView behaviour for subclasses: settings, the JavaScript bridge, clients, page
 * loading with extra headers and an optional login token, and back navigation driven by the page.
 * A subclass assigns mWebView and mProgressBar, sets mSiteCode if needed, and then calls
 * initWebView, which loads the first URL through movePage. popWeb also loads through movePage, so
 * both paths get the token rule in makeUrl.
 */
package com.renrinex.group1.thirdParty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.galradex.config.Config;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;

import java.util.Map;

/* 웹뷰를 사용하기 위한 기초를 세팅한다
 * 상속 받아서 개별적인 사용 필요 
 */
public class TemplateWebview extends Activity {
	WebView mWebView;

	ProgressBar mProgressBar;
	BDWebChromeClient mWebViewChromeClient;
	int mSiteCode;
	UserInfoSharedPreferences mUserInfo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserInfo = new UserInfoSharedPreferences(this, MODE_PRIVATE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		if(mWebView != null) {							
			// Lets the page decide what back does. If it defines onClickNativeBack, that runs;
			// otherwise the bridge's CanWebViewBack goes back in history or finishes.
			mWebView.loadUrl("javascript:if(typeof(window['onClickNativeBack']) == 'function'){ onClickNativeBack();}else{ window.JavaScriptInterface.CanWebViewBack();}");				
		}
		else {
			finish();
		}
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	protected void initWebView(String url) {
		// 웹뷰 셋팅
		if (android.os.Build.VERSION.RELEASE.equals("4.4")
				|| android.os.Build.VERSION.RELEASE.equals("4.4.1")
				|| android.os.Build.VERSION.RELEASE.equals("4.4.2")) {
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Util.usedVersion(Build.VERSION_CODES.KITKAT) == false) {
			mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
			mWebView.getSettings().setSavePassword(false);
		}

		mWebView.getSettings().setSaveFormData(false);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		
		JavaScriptInterface scriptInterface = new JavaScriptInterface();
		// Exposed to page scripts as window.JavaScriptInterface, the name the back-press script
		// calls.
		mWebView.addJavascriptInterface(scriptInterface, "JavaScriptInterface");

		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the WebView's own long-press handling
				// does not run.
				return true;
			}
		});
		mWebViewChromeClient = new BDWebChromeClient(mProgressBar, this);

		mWebView.setWebChromeClient(mWebViewChromeClient);
		mWebView.setWebViewClient(new WebViewClient3rdParty(this));
		
		movePage(url);
	}

	private String makeUrl(String url) {
		if (mSiteCode == Config.MainButtonInfo.FOOD_BOX.buttonCode
				&& mUserInfo.getLoginState() && !url.contains("token")) {
			if (url.contains("?")) {
				url += "&token=" + mUserInfo.getToken();
			} else {
				url += "?token=" + mUserInfo.getToken();
			}
		}
		return url;
	}
	
	protected void movePage(String url) {
		url = makeUrl(url);
		// API levels above ECLAIR_MR1 get loadUrl with the extra header map; older ones load the
		// plain URL.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Map<String, String> Header = Util.setUserBaedal(this); // UserAgent,
																	// AppVersion,
																	// Resolution,
																	// Platform
																	// 의 정보를 Header에
																	// 셋팅
			mWebView.loadUrl(url, Header);
		} else {
			mWebView.loadUrl(url);
		}
	}
	
	public void popWeb(Object urlArg) {
		String url = (String) urlArg;

		// An empty string means go back, and any other value is loaded through movePage. A null
		// argument throws NullPointerException here.
		if (url.equals("")) {
			int react = -1;
			WebBackForwardList webHistoryList = mWebView.copyBackForwardList();
			if (webHistoryList != null) {
				int length = webHistoryList.getCurrentIndex();
				if (length >= 0) {
					String currentUrl = mWebView.getUrl();
					if (currentUrl.endsWith("#")) {
						currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
					}

					// 현재 url과 다른 첫 번째 이전 페이지로 이동, 없으면 종료
					for (int i = length - 1; i >= 0; i--) {
						// react is the jump distance: it starts at -1 and drops by one for each
						// earlier entry equal to the current URL, ignoring a trailing '#'. For
						// example, history [A, B, B#] at index 2: entry 1 equals B, so react
						// becomes -2, and entry 0 is A, so goBackOrForward(-2) lands on A. If
						// every entry matches, the activity finishes at index 0.
						String formerUrl = webHistoryList.getItemAtIndex(i)
								.getUrl();
						if (formerUrl.endsWith("#")) {
							formerUrl = formerUrl.substring(0, formerUrl.length() - 1);
						}

						if (formerUrl.equals(currentUrl) == false) {
							mWebView.goBackOrForward(react);
							break;
						}

						if (i == 0) {
							finish();
							break;
						}
						
						react--;
					}
				}
			}
		} else {
			movePage(url);
		}
	}
	
	@Override
	public void finish() {		
		super.finish();
	}
	
	public class JavaScriptInterface {
		JavaScriptInterface() {
		}
	
		@JavascriptInterface
		public void CanWebViewBack() {
			// Bridge methods are called on a WebView background thread, so the WebView is only
			// touched from a Runnable posted to the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					if (mWebView.canGoBack() == true) {
						mWebView.goBack();
					}
					else {
						finish();
					}
				}
			});
		}
	}
}
