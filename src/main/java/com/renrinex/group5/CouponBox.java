/*
 * Hosts the coupon pages in a WebView inside a tab group and links the page to the app through a
 * JavaScript bridge named "JavaScriptInterface" that holds mHandler. Message 11100 swaps the title
 * image and loads a URL for the coupon registration or coupon box page, 501 closes the screen, and
 * 502 steps back in web history or closes. The back key first offers the page its own
 * onClickNativeBack and otherwise calls the bridge's CanWebViewBack. Keyboard visibility hides or
 * shows the main tab bar, and onResume and onPause switch the main window between resize and pan
 * input modes.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrinex.MainActivity;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.component.SoftKeyboardHandledFrameLayout;
import com.galradex.config.ConfigURL;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;

/**
 * 쿠폰 내역 화면
 */
public class CouponBox extends Activity {

	private CommonData mCommonData;

	private WebView mWebView;
	private ImageView title;
	private ProgressBar mProgressBar;

	private JavaScriptInterface scriptInterface;
	private GoogleAnalyticsManager gam;

	/*
	 * 소프트 키보드 감지 리스너 이벤트 처리.
	 */
	SoftKeyboardHandledFrameLayout.SoftKeyboardVisibilityChangeListener mKeyboardListener = new SoftKeyboardHandledFrameLayout.SoftKeyboardVisibilityChangeListener() {
		
		@Override
		public void onSoftKeyboardShow() {
			Util.QLog(Util.LOG_ERROR, ">>>>>>>>> onSoftKeyboardShow");
			MainActivity.TabVisibility(View.GONE);
		}
		
		@Override
		public void onSoftKeyboardHide() {
			Util.QLog(Util.LOG_ERROR, ">>>>>>>>> onSoftKeyboardHide");
			MainActivity.TabVisibility(View.VISIBLE);
		}
	};
	
	/*
	 * 핸들러 정의.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
	
				// msg.obj must be a Bundle holding "page" and "url"; page labels other than the
				// two below are ignored.
				case 11100:
					Bundle msgBundle = (Bundle) msg.obj;
					String page = msgBundle.getString("page");
					if(page.equalsIgnoreCase("쿠폰등록")){
						title.setImageResource(R.drawable.etc_couponreg_top_bar);
						loadUrl(msgBundle.getString("url"));
					}else if(page.equalsIgnoreCase("쿠폰함")){
						title.setImageResource(R.drawable.etc_couponbox_top_bar);
						loadUrl(msgBundle.getString("url"));
					}
				break;
	
				case 501://백버튼
					finish();
					break;
				// Goes back one step in the WebView history when there is one; otherwise the
				// screen finishes.
				case 502:
					if (mWebView != null) {
						if (mWebView.canGoBack())
						{
							mWebView.goBack(); // WebView 뒤로가기
						}
						else 
							finish();
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab5_coupon_box);

		mCommonData = CommonData.getInstance();
		gam = GoogleAnalyticsManager.getInstance();

		// 상단 타이틀 이미지
		title = (ImageView)findViewById(R.id.coupon_box_iv_title);

		// 쿠폰 웹뷰
		mWebView = (WebView) findViewById(R.id.coupon_box_webview);
		
		// 프로그레스 바
		mProgressBar = (ProgressBar) findViewById(R.id.coupon_box_progressbar);

		// 웹뷰 기본 설정
		SoftKeyboardHandledFrameLayout flWebview = (SoftKeyboardHandledFrameLayout)findViewById(R.id.coupon_box_webview_fl);
		flWebview.setOnSoftKeyboardVisibilityChangeListener(mKeyboardListener);
		initmWebView();
	}

	private void initmWebView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setVerticalScrollbarOverlay(true);

		// The casts require this activity to be hosted inside a TabGroupActivity; the bridge
		// receives mHandler, giving it a way to post messages here.
		scriptInterface = new JavaScriptInterface((TabGroupActivity) getParent(), mCommonData, mHandler);
		mWebView.addJavascriptInterface(scriptInterface, "JavaScriptInterface");
		mWebView.setWebChromeClient(new BDWebChromeClient(mProgressBar,(TabGroupActivity) getParent()));
		mWebView.setWebViewClient(new CouponBoxWebClient());

		mWebView.requestFocus(View.FOCUS_DOWN);

		// 웹뷰 url 호출
		loadUrl(ConfigURL.URL_COUPON_BOX);
	}

	private void loadUrl(String url) {
		// SDK 버전에 따른 처리.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Map<String, String> Header = Util.setUserBaedal();
			mWebView.loadUrl(url, Header);
		} else {
			mWebView.loadUrl(url);
		} // end if
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The main window resizes for the keyboard while this screen is shown and goes back to
		// panning in onPause.
		MainActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		gam.sendScreenView(getClass().getSimpleName());
	}

	@Override
	public void onBackPressed() {
		if(mWebView != null){
			Util.QLog(Util.LOG_INFO,"mWebView != null");
			// The script calls onClickNativeBack when the page defines it and otherwise asks the
			// bridge's CanWebViewBack; the activity finishes directly only when there is no
			// WebView.
			mWebView.loadUrl("javascript:if(typeof(window['onClickNativeBack']) == 'function' ){ onClickNativeBack(); }else{window.JavaScriptInterface.CanWebViewBack(); }");
		}else{
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		MainActivity.getInstance().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class CouponBoxWebClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			
			Util.QLog(Util.LOG_INFO, "shouldOverrideUrlLoading : "+url);
			
			// Makes the WebView background transparent, as onPageStarted also does.
			if(view != null)
				mWebView.setBackgroundColor(0);
			
			// Util.landingUrl decides where the link goes; a true return tells the WebView not to
			// load the URL itself.
			return Util.landingUrl(url, "", getParent(), view, mHandler, null, scriptInterface);
		
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
			if(mProgressBar != null){
				mProgressBar.setVisibility(View.VISIBLE);
				if(mWebView != null)
					mWebView.setBackgroundColor(0);
			}
			
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
			// The progress bar shown in onPageStarted is hidden once the page finishes.
			if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
				mProgressBar.setVisibility(View.GONE);

			super.onPageFinished(view, url);
		}
	}
}
