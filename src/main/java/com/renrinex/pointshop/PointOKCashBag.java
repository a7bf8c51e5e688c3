package com.renrinex.pointshop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;
import java.util.Stack;

public class PointOKCashBag extends Activity {
	private WebView mPointShopWebView;
	private PointShopWebClient webClient;
	private ProgressBar mProgressBar;
	private JavaScriptInterface scriptInterface;
	private Stack<String> mPageHistory = null;
	private GoogleAnalyticsManager gam;
	private ImageView iv_title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point_cashbag);
		gam = GoogleAnalyticsManager.getInstance();
		String url = getIntent().getStringExtra("url");
		iv_title = (ImageView) findViewById(R.id.iv_title);
		iv_title.setImageResource(R.drawable.point_okcashbag_manage_title);
		
		
	    mPageHistory = new Stack<String>();
	    if(mPageHistory != null) 
	    	mPageHistory.push(url);
	    
	    initLayout();

	    // The stack holds only the intent URL at this point, so the first page shown is that URL.
	    String pageUrl = mPageHistory.get(mPageHistory.size()-1);
	    mHandler.sendMessage(Message.obtain(mHandler, 101, pageUrl));
	}
	
	public void initLayout() {
		mPointShopWebView = (WebView)findViewById(R.id.point_shop_webview);
		mProgressBar = (ProgressBar)findViewById(R.id.point_shop_progressbar);
		
		mPointShopWebView.clearView();
		mPointShopWebView.setVerticalScrollbarOverlay(true);
		mPointShopWebView.getSettings().setJavaScriptEnabled(true);
		
		webClient = new PointShopWebClient();
		mPointShopWebView.setWebViewClient(webClient);

	    // Add javascript interface
	    CommonData mCommonData = CommonData.getInstance();
	   	// The parent activity is cast to TabGroupActivity, so any other parent type makes this
	   	// throw ClassCastException.
	   	scriptInterface = new JavaScriptInterface((TabGroupActivity) getParent(), mCommonData, mHandler);
	   	// Page scripts reach scriptInterface under the global name JavaScriptInterface, which only
	   	// works because JavaScript was enabled above.
	   	mPointShopWebView.addJavascriptInterface(scriptInterface, "JavaScriptInterface");
	   	
	}
	private void setTitle(String url) {
		// String.matches must match the whole URL, hence the leading and trailing .*; any URL
		// containing "okcash" anywhere, for example a path with okcashbag in it, gets the manage
		// title, and all others get the generic top bar.
		if(url.matches(".*okcash.*")) {
			iv_title.setImageResource(R.drawable.point_okcashbag_manage_title);
		} else {
			iv_title.setImageResource(R.drawable.etc_point_top_bar);
		}
	}
	private class PointShopWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			Util.QLog(Util.LOG_INFO, "shouldOverrideUrlLoading : " + url);
			// The returned value tells the WebView whether the load was handled here (true) or
			// should go ahead (false), so landingUrl makes that choice.
			boolean res = Util.landingUrl(url, "", getParent(), view, mHandler, null, scriptInterface);
			
			if(mPageHistory != null && !url.startsWith("galradex://")) {
				setTitle(url);
				mPageHistory.push(url);
			}
			return res;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(mProgressBar != null)
				mProgressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }
		
		@Override
		public void onPageFinished(WebView view, String url) {
			if(mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
				mProgressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		gam.sendScreenView(this.getClass().getSimpleName());
	}
	
	@Override
	public void onBackPressed() {
		Util.QLog(Util.LOG_INFO, "mPageHistory.size() : " + mPageHistory.size());
		// Pops the current URL and reloads the one beneath it through message 101, finishing the
		// activity once the stack is empty; for example, with [A, B] the first back pops B and
		// loads A, and the next back pops A and finishes.
		if(mPageHistory != null) {
			if(mPageHistory.size() > 0) {
				mPageHistory.remove(mPageHistory.size() - 1);
				
				if(mPageHistory.size() > 0) {
					String pageUrl = mPageHistory.get(mPageHistory.size()-1);
					Util.QLog(Util.LOG_INFO, "pageUrl : " + pageUrl);
					// The title is reset from the URL being returned to, because 200 and 201 may
					// have set a different title image.
					setTitle(pageUrl);
				    mHandler.sendMessage(Message.obtain(mHandler, 101, pageUrl));
				} else {
					finish();
				}
			} else {
				finish();
			}
		} else {
			// The WebView's own history is only used here, when no stack exists.
			if(mPointShopWebView.canGoBack())
				mPointShopWebView.goBack();
			else
				finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, which is
	 * the main thread, so the WebView calls below run on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101: // 스마트배달 말고 딴데 이동(새로고침)
			{
				String url = (String)msg.obj;
				// Loading with extra headers needs API level 8, so only levels above ECLAIR_MR1
				// send the header map from Util.setUserBaedal.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					Map<String, String> Header = Util.setUserBaedal();
					mPointShopWebView.loadUrl(url, Header);
				}
				else {
					mPointShopWebView.loadUrl(url);
				}
			}
				break;
			case 200: // 스마트배달 말고 딴데 이동
			{
				Util.QLog(Util.LOG_WARRING, "200 : " + msg.obj);
				// The URL is recorded before loading, so a later back returns to the page that was
				// showing before it.
				mPageHistory.push((String)msg.obj);
			    mHandler.sendMessage(Message.obtain(mHandler, 101, msg.obj));
			    iv_title.setImageResource(R.drawable.point_okcashbag_cardreg_title);
			}
				break;
			case 201: // 스마트배달 말고 딴데 이동(새로고침)
			{
				Util.QLog(Util.LOG_WARRING, "201 : " + msg.obj);
			    // The URL is loaded without being pushed, so the stack is left as it is.
			    mHandler.sendMessage(Message.obtain(mHandler, 101, msg.obj));
			    iv_title.setImageResource(R.drawable.point_okcashbag_manage_title);
			    scriptInterface.RefreshPoint();
			}
				break;
			case 501:
				// Same path as the hardware back key, so a stack that becomes empty finishes the
				// activity.
				onBackPressed();
				break;
				
			default:
				break;
			}
		}
	};
	
}
