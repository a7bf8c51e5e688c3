/*
 * Shows a web page as a child inside a tab group. It reads the page name and URL from the
 * launching intent, picks a title image by name, and sets up a WebView with JavaScript, a script
 * bridge and custom clients. GuiHandler is the central point: the script interface and the web
 * view client both receive it. It loads URLs with extra headers, finishes the screen, walks back
 * through a URL history stack shared with the web view client, or opens the user login child in
 * the parent tab group. The "order" page gets its own back and resume handling, driven by the
 * shared loading flag and page scripts.
 */
package com.renrinex.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.etc.BDWebViewClient;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;
import java.util.Stack;

public class BDWebView extends Activity {
	// Message codes handled by GuiHandler
	private static final int WEBVIEW_GO = 105;
	private static final int WEBVIEW_BACK = 501;
	private static final int WEBVIEW_HISTORY_BACK = 502;
	/**
	 * When handled, this code makes the parent tab group start Tab5_user_login as a child, instead
	 * of starting it as a separate activity.
	 */
	private static final int WebViewDirection_ShopInfo = 11200;

	private CommonData commonData;

	private WebView webView;
	private String pageName = "";
	private GoogleAnalyticsManager gam;
	private ProgressBar progressBar;
	private ImageView mIvTitle;
	private ImageView mIvBottomLine;
	private LinearLayout mLlTitleLayout;
	/**
	 * False until the first onResume has run, so the reload on resume skips the first showing
	 * right after onCreate.
	 */
	private boolean reloadUrl = false;
	/**
	 * URL history passed to BDWebViewClient; in this class only WEBVIEW_HISTORY_BACK pops it.
	 */
	private Stack<String> page_History = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuview);
		gam = GoogleAnalyticsManager.getInstance();

		commonData = CommonData.getInstance();
		page_History = new Stack<String>();

		Intent intent = getIntent();
		pageName = intent.getStringExtra("name");
		String url = intent.getStringExtra("url");
		mIvTitle = (ImageView) findViewById(R.id.web_title);
		mLlTitleLayout = (LinearLayout) findViewById(R.id.webview_title_ll);
		mIvBottomLine = (ImageView) findViewById(R.id.webview_title_bottom_line_iv);
		// For example, name "order" gets the pay title image, and an unrecognised name hides both
		// the title bar and its bottom line. A missing name leaves the layout as inflated.
		if (pageName != null) {
			if (pageName.equalsIgnoreCase("inquiry")) { // 온라인문의
				mIvTitle.setImageResource(R.drawable.tab5_inquiry_title);
			} else if (pageName.equalsIgnoreCase("online")) { // 온라인 주문
				mIvTitle.setImageResource(R.drawable.tab3_online_title);
			} else if (pageName.equalsIgnoreCase("shopedit")) { // 매장 업데이트
																// 요청
				mIvTitle.setImageResource(R.drawable.tab3_shopedit_title);
			} else if (pageName.equalsIgnoreCase("order")) {
				mIvTitle.setImageResource(R.drawable.etc_baropay_top);
			} else if (pageName.equalsIgnoreCase("rankingQA")) {
				mIvTitle.setImageResource(R.drawable.tl_wagle_myplace);
			} else {
				mLlTitleLayout.setVisibility(View.GONE);
				mIvBottomLine.setVisibility(View.GONE);
			}
		}

		LoadWeb(url);
	}

	private Handler GuiHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WEBVIEW_GO:
				String url = (String) msg.obj;
				Util.QLog(Log.VERBOSE, "Url : " + url);
				// The WebView.loadUrl overload that takes headers exists only from API 8, so older
				// devices load the URL without the headers from Util.setUserBaedal.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					Map<String, String> Header = Util.setUserBaedal();
					webView.loadUrl(url, Header);
				} else {
					webView.loadUrl(url);
				}
				break;
			case WEBVIEW_BACK:
				finish();
				break;
			case WEBVIEW_HISTORY_BACK:
				Util.QLog(Log.VERBOSE, "WEBVIEW_HISTORY_BACK : " + page_History.size());

				// For example, history [A, B] pops B and posts WEBVIEW_GO for B, leaving [A]; an
				// empty stack closes the screen.
				if (page_History.size() > 0) {
					String pageUrl = page_History.pop();
					GuiHandler.sendMessage(Message.obtain(GuiHandler,
							WEBVIEW_GO, pageUrl));
				} else {
					finish();
				}
				break;
			case WebViewDirection_ShopInfo:
				// Assumes this activity is hosted by a TabGroupActivity. The login screen is
				// pushed onto the parent's child stack.
				Intent userlogin = new Intent(
						(TabGroupActivity) getParent(), Tab5_user_login.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"user_login", userlogin);

				break;

			default:
				break;
			}
		}
	};

	public void onBackPressed() {
		Util.QLog(Util.LOG_DEBUG, "ZenneRia : onBackPressed");

		if (webView != null) {

			Util.QLog(Log.VERBOSE, "webView != null");

			Util.QLog(Log.VERBOSE, "getName : " + pageName);

			// On the order page, while commonData.webView_Loding is true the native history stack
			// is used. Otherwise the page itself decides: it calls its onClickNativeBack if that
			// is defined, and otherwise asks the bridge through CanWebViewBack.
			if ("order".equalsIgnoreCase(pageName)) {
				if (commonData.webView_Loding == true) {
					GuiHandler.sendEmptyMessage(WEBVIEW_HISTORY_BACK);
				} else {
					webView.loadUrl("javascript:"
							+ "if(typeof(window['onClickNativeBack']) == 'function' ){ onClickNativeBack(); }"
							+ "else{window.JavaScriptInterface.CanWebViewBack(); }");
				}

			} else if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} else {
			finish();
		}
	};

	private void LoadWeb(String url) {
		Util.QLog(Log.VERBOSE, "url : " + url);
		webView = (WebView) findViewById(R.id.webview);
		webView.setVerticalScrollbarOverlay(true);
		webView.clearView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// One interface instance goes to Util.landingUrl, to the web view client and to
		// addJavascriptInterface. It also holds GuiHandler, so script calls can post the message
		// codes above.
		JavaScriptInterface scriptInterface = new JavaScriptInterface(
				(TabGroupActivity) getParent(), commonData, GuiHandler);
		Util.landingUrl(url, "", (TabGroupActivity) getParent(), webView,
				null, null, scriptInterface);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebChromeClient(new BDWebChromeClient(progressBar,
				(TabGroupActivity) getParent()));
		webView.setWebViewClient(new BDWebViewClient(TabGroupActivity.ParentActivity, progressBar,
				pageName, null, null, "N", null, scriptInterface, page_History,GuiHandler));
		webView.requestFocus(View.FOCUS_DOWN);
		webView.addJavascriptInterface(scriptInterface, "JavaScriptInterface");

		// Colour 0 is fully transparent, so the layout behind the web view shows through.
		webView.setBackgroundColor(0);
		// Returning true consumes every long press, so the WebView's default long-press handling
		// never runs.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (pageName != null) {
			// Screens are reported as "web_view_" plus the page name, or as plain "web_view" when
			// no name was given.
			gam.sendScreenView(ScreenName.get("web_view_" + pageName));
		} else {
			gam.sendScreenView("web_view");
		}
		if (webView != null) {
			Util.QLog(Log.VERBOSE, "webView != null");
			if ("order".equalsIgnoreCase(pageName)) {

				// Every resume of the order page after the first reloads the current URL through
				// WEBVIEW_GO, with the same header handling as any other load.
				if (reloadUrl == true)
					GuiHandler.sendMessage(Message.obtain(GuiHandler,
							WEBVIEW_GO, webView.getUrl()));
				else
					reloadUrl = true;
			}
		}
	}

}
