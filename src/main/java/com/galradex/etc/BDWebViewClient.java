/*
 * Drives a WebView's load cycle: it shows and hides a progress bar, sets the clickable state and
 * artwork of the back and forward buttons, and sends each clicked link through Util.landingUrl
 * with arguments chosen by the mode set in the constructor (ad popup, popup "Y", or normal), while
 * vnd.youtube links open in an external activity. When a page finishes, it stores the WebView in
 * the view field and posts a delayed message to its inner handler, which 500 ms later resizes
 * either the WebView (message 1) or mDialog (message 2) to fit the content. The first constructor
 * sets ad mode; the third alone supplies a page-history stack and an outside handler.
 */
package com.galradex.etc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.provider.Browser;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.R;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Stack;

public class BDWebViewClient extends WebViewClient {
	
	private Activity mAct 					= null;				// WEBVIEW ACTIVITY 
	private ProgressBar mProgressBar 		= null;				// 프로그레스바 
	private String mName          			= "";				// Call되는 EXTERNAL FUNCTION을 찾기위한 객체
	private ImageButton Back_Bt   			= null;				// WEBVEIW 뒤로가기 버튼
	private ImageButton Forward_Bt  		= null;				// WEBVIEW 다음으로 가기 버튼
	private String PopYn 					= "N";				// POP_UP WEBVIEW 인의 구별  
	private Activity PopActivity 			= null;				// POP_UP WEBVIEW 를 CALL한 PARENT ACTIVITY	
	private WebView view 					= null;				// WEBVIEW 객체
	private Dialog mNotiPopup;									// NOTI 팝업 객체
	private Handler mHandler 				= null;				// 핸들러 
	private boolean isPop_Ad 				= false;			// 광고용 POP_UP WEBVIEW 인지 구별 
	private JavaScriptInterface mScriptInterface;
	private View mDialog;
	private CommonData commonData;
	private Stack<String> mPage_History 	= null;
	private WebView parentWebview;
	
	/**
	 * Ad-popup constructor: mName stays "" and commonData stays null, so the shared loading flag
	 * is never updated in this mode.
	 */
	public BDWebViewClient(Activity act,
			ProgressBar progressBar, Handler handler, Dialog notiPopup, JavaScriptInterface ScriptInterface) {
		mAct 					= act;
		mProgressBar 			= progressBar;
		PopYn 					= "N";
		mHandler 				= handler;
		// With isPop_Ad true, shouldOverrideUrlLoading takes its first branch and onPageFinished
		// posts message 1.
		isPop_Ad 				= true;
		mNotiPopup 				= notiPopup;
		mScriptInterface 		= ScriptInterface;
	}
	
	/**
	 * 1. Activity act
	 * 2. ProgressBar progressBar
	 * 3. String getName
	 * 4. ImageButton web_left_bt
	 * 5. ImageButton web_right_bt
	 * 6. String popYn
	 * 7. Activity PopActivity
	 * 8. JavaScriptInterface using Conunication with HTML-script ( OPtional )
	 */
	public BDWebViewClient(Activity act,
			ProgressBar progressBar, String getName,
			ImageButton web_left_bt, ImageButton web_right_bt,
			String popYn, Activity PopActivity, JavaScriptInterface scriptinterface) {
		mAct 				= act;
		mProgressBar 		= progressBar;
		mName 				= getName;
		Back_Bt 			= web_left_bt;
		Forward_Bt 			= web_right_bt;
		PopYn 				= popYn;
		this.PopActivity 	= PopActivity;
		// Shared singleton whose webView_Loding flag is set true on page start and false on page
		// finish.
		commonData 			= CommonData.getInstance();
		mScriptInterface 	= scriptinterface;
	}
	
	/**
	 * @param scriptinterface		JavaScriptInterface 객체 (null 가능)
	 * @param page_history	Stack<String> 객체 
	 */
	public BDWebViewClient(Activity act,
			ProgressBar progressBar, String getName,
			ImageButton web_left_bt, ImageButton web_right_bt,
			String popYn, Activity PopActivity, JavaScriptInterface scriptinterface, Stack<String> page_history, Handler handler) {
		mAct 					= act;
		mProgressBar 			= progressBar;
		mName 					= getName;
		Back_Bt 				= web_left_bt;
		Forward_Bt 				=  web_right_bt;
		PopYn 					= popYn;
		this.PopActivity 		= PopActivity;
		commonData 				= CommonData.getInstance();
		mScriptInterface 		= scriptinterface;
		// In "order" mode this stack receives the current page's original URL before each
		// intercepted navigation.
		mPage_History 			= page_history;
		mHandler 				= handler;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		
		// Only error code -14 is handled; every other code is ignored and the WebView keeps its
		// own error display.
		switch( errorCode ) {

		case -14 : /* -14 ERROR_FILE_NOT_FOUND 파일그런거 없어! */
			LayoutInflater inflatert = mAct.getLayoutInflater();
			View vlayout = inflatert.inflate(R.layout.cust_toast, null);
			TextView textViewt = (TextView) vlayout.findViewById(R.id.tv_name1);
			textViewt.setText("\ud398\uc774\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");

			Util.showToast(mAct, vlayout, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
			
			// In popup use, the hosting activity is also closed after the toast.
			if(PopActivity != null) {
				PopActivity.finish();
			}
			break;
		default :
			break;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Util.QLog(Util.LOG_ERROR, "onPageStarted : " + url);
		if(null != commonData) {
			commonData.webView_Loding = true;
		}
		if(null != mProgressBar){
			mProgressBar.setVisibility(View.VISIBLE);
		}
		
		if(null != mDialog) {
			Util.QLog(Util.LOG_ERROR, "mDialog.getWidth() : " + view.getWidth());
			ViewGroup.LayoutParams layoutParams = mDialog.getLayoutParams();
			// Before loading, mDialog is made square by setting its height to its width; message 2
			// later resizes it to the content.
			layoutParams.height = mDialog.getWidth(); 
			mDialog.setLayoutParams(layoutParams);	
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Util.QLog(Util.LOG_ERROR, "onPageFinished : " + url);
		if(null != commonData) {
			commonData.webView_Loding = false;
		}
		
			if(null != Back_Bt)
			{  
				// The button is clickable with normal artwork only while the WebView has history
				// in that direction; otherwise it is dimmed and not clickable.
				if( view.canGoBack()){
					Back_Bt.setClickable(true);
					Back_Bt.setBackgroundResource( R.drawable.btn_web_ctrl_back );
				}
				else
				{
					Back_Bt.setClickable(false);
					Back_Bt.setBackgroundResource( R.drawable.web_ctrl_back_btn_dimmed );
				}
			}
			
			if(null != Forward_Bt) {
				if( view.canGoForward()){
					Forward_Bt.setClickable(true);
					Forward_Bt.setBackgroundResource( R.drawable.btn_web_ctrl_next );
				}
				else {
					Forward_Bt.setClickable( false );
					Forward_Bt.setBackgroundResource(R.drawable.web_ctrl_next_btn_dimmed);
				}
			}
			// 높이 조정은 500ms 뒤 핸들러에서 처리
			if(isPop_Ad) {
				// The handler reads this field after the delay and clears it after resizing, so
				// each posted message acts on the page that finished most recently.
				this.view = view;
				handler.sendEmptyMessageDelayed(1, 500);
			} else {
				if( null != mDialog )
				{
					this.view = view;
					handler.sendEmptyMessageDelayed(2, 500);
				}
			}
		if(mProgressBar != null){
			mProgressBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Util.QLog(Util.LOG_ERROR, "url = "+url);
		Util.QLog(Log.VERBOSE, "isPop_Ad : "+isPop_Ad);
		Util.QLog(Log.VERBOSE, "PopYn : " + PopYn);
		
		boolean ret = false;
		if(isPop_Ad){
			// Only the "baroPop" name passes parentWebview as the landing target; every other
			// ad-mode name passes no WebView.
			if(mName.equalsIgnoreCase("baroPop")) {
				ret = Util.landingUrl(url, mName, mAct, parentWebview, null, null, mScriptInterface);
			} else {
				ret = Util.landingUrl(url, mName, mAct, null, null, null, mScriptInterface); 
			}
		} else {
			if(PopYn.equalsIgnoreCase("Y"))
			{
				
				// Returns early with true when an activity accepts the link, or false when none
				// exists so the WebView handles the URL itself; either way the popup dismissal and
				// handler notice below are skipped.
				if(url.startsWith("vnd.youtube")) {
					Intent uIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					uIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					uIntent.putExtra(Browser.EXTRA_APPLICATION_ID, mAct.getPackageName());
					try
					{
						mAct.startActivity(uIntent);
						ret = true;
					}
					catch (ActivityNotFoundException anfe) {
						ret = false;						
					}
					return ret;
				} else {				
					if (mName != null) {
						// "payresult" passes no WebView to landingUrl, while every other name
						// passes the current one along with PopActivity.
						if(mName.equalsIgnoreCase("payresult") )
						{
							ret = Util.landingUrl(url, mName, mAct, null , null, PopActivity, mScriptInterface);		
						}
						else
						{
							ret = Util.landingUrl(url, mName, mAct, view , null , PopActivity, mScriptInterface);					
						}
					}
					else
					{
						ret = Util.landingUrl(url, mName, mAct, view , null , PopActivity, mScriptInterface);					
					}
				}
			}
			else
			{
				if(url.startsWith("vnd.youtube")) {
					Intent uIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					uIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					uIntent.putExtra(Browser.EXTRA_APPLICATION_ID, mAct.getPackageName());
					try
					{
						mAct.startActivity(uIntent);
						ret = true;
					}
					catch (ActivityNotFoundException anfe) {
						ret = false;						
					}
					return ret;
				} else {					
					if (mName != null) {
						// 오더웹 페이지 히스토리 저장
						if(mName.equalsIgnoreCase("order")) {
							if (null != mPage_History) {
								Util.QLog(Log.VERBOSE, " page_History != null");
								if (null != view.getOriginalUrl()) {
									mPage_History.push(view.getOriginalUrl());
								}
							} else {
								Util.QLog(Log.VERBOSE, " page_History == null");
							}
							ret = Util.landingUrl(url, mName, mAct, view, null, null, mScriptInterface);
						} else {
							// Names other than "order" get no script interface.
							ret = Util.landingUrl(url, mName, mAct, view, null, null, null);
						}
					}
					else
					{
						// With a null name no WebView or activity extras are passed.
						ret = Util.landingUrl(url, mName, mAct, null, null, null, null);
					}	
				}
			}
		}
        
		// A notice popup is dismissed on the first intercepted URL and then dropped, so later
		// navigations reach the else branch; the outer handler hears of a landing only when no
		// popup was pending and ret is true.
		if(mNotiPopup != null) {
			mNotiPopup.dismiss();
			mNotiPopup = null;
		}else if(ret){
			if(null != mHandler) {
				// 랜딩 처리됨을 핸들러에 알림
				mHandler.sendEmptyMessage(Util.DIALOG_DISMISS);
			}
			
		}        
		return ret;
		
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1 :
				if( null != view )
				{
					// Grows the WebView to its content height but never shrinks it: height 300
					// with content 800 becomes 800, while content 200 leaves 300.
					if(view.getHeight() < view.getContentHeight()){
						android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
						layoutParams.height = view.getContentHeight(); 
						view.setLayoutParams(layoutParams);	
					}
					view = null;
				}
				break;

			case 2 :
				if( null != view )
				{
					Util.QLog(Util.LOG_ERROR, "height : " + view.getHeight() + "view.getContentHeight() : " + view.getContentHeight());
					android.view.ViewGroup.LayoutParams layoutParams = mDialog.getLayoutParams();
					
					Display display = mAct.getWindowManager().getDefaultDisplay();
					int height = display.getHeight();
					
					// Leaves a 150-pixel margin: on a 1920-pixel display, content of 1800 exceeds
					// 1770 and the dialog fills its parent, while content of 900 sets the height
					// to 900.
					if((height - 150) < view.getContentHeight()) {
						layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
					} else {
						layoutParams.height = view.getContentHeight();
					}
					mDialog.setLayoutParams(layoutParams);
					view = null;
				}
				break;
			}
		}
	};

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any SSL error cancels the load, so such a page is never displayed.
		handler.cancel();
	}
}
