/*
 * Shows one web page in a popup WebView set up from Intent extras. "url" is what it loads, "name"
 * picks a title image or button layout and the analytics screen name, "mainPageNotice" hides the
 * navigation buttons, and "isPurl" decides how closing works. The back, forward and refresh
 * buttons drive the WebView's own history. The close button, the system back key and message 8003
 * on GuiHandler all close the same way: with isPurl the activity just finishes, otherwise it first
 * broadcasts the "com.renrinex.activityfinish3" action.
 */
package com.renrinex.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.etc.BDWebViewClient;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;

public class PopWebView extends Activity implements View.OnClickListener
{
  private WebView webView;
  private ProgressBar progressBar;
  
	private GoogleAnalyticsManager gam;

	private ImageButton web_left_bt, web_right_bt, web_close_bt,web_refresh_bt;
	private CommonData commonData;
	private ImageView line_between_with_btn;
	
	/**
	 * Null when the "name" extra is absent; the title branches below check for that.
	 */
	private String pageName = "";
	
	/**
	 * Screen name sent on resume: the class's simple name plus "_" and pageName, e.g.
	 * "PopWebView_fel".
	 */
	private String className = "";
	
	private boolean isPurl = false;
   
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gam = GoogleAnalyticsManager.getInstance();

		setContentView(R.layout.popwebview);

		Intent intent = getIntent();
		pageName = intent.getStringExtra("name");
		String url = intent.getStringExtra("url");
		
		isPurl = intent.getBooleanExtra("isPurl", false);
		
		commonData = CommonData.getInstance();
		
		initLayout();
		
		// Main-page notices hide back, forward, refresh and the divider, leaving only close.
		boolean maix_shop_notice = intent.getBooleanExtra("mainPageNotice", false);
		if(maix_shop_notice)
		{
			web_left_bt.setVisibility(View.INVISIBLE);
			web_right_bt.setVisibility(View.INVISIBLE);
			web_refresh_bt.setVisibility(View.INVISIBLE);
			line_between_with_btn.setVisibility(View.INVISIBLE);
		}
		
		className = this.getClass().getSimpleName();
		
		ImageView title = (ImageView) findViewById(R.id.web_title);
		
		if(pageName != null)
    	{
			className +="_" + pageName;
			
			// Names are matched ignoring case. An unknown name leaves the title image as the
			// layout defines it.
			if(pageName.equalsIgnoreCase("fel"))
    		{
    			title.setVisibility(View.VISIBLE);
    			title.setBackgroundResource(R.drawable.etc_fel_title);
    		}
    		else if(pageName.equalsIgnoreCase("inquiry"))
    		{
    			title.setVisibility(View.VISIBLE);
    			title.setBackgroundResource(R.drawable.tab5_inquiry_title);
    		}
    		else if(pageName.equalsIgnoreCase("online"))
    		{
    			title.setVisibility(View.VISIBLE);
    			title.setBackgroundResource(R.drawable.tab3_online_title);
    		}
    		else if(pageName.equalsIgnoreCase("shopedit"))
    		{
    			title.setVisibility(View.VISIBLE);
    			title.setBackgroundResource(R.drawable.tab3_shopedit_title);
    		}
    		else if(pageName.equalsIgnoreCase("payresult"))
    		{
    			// GONE rather than INVISIBLE, so the hidden back/forward buttons and the divider
    			// take no space. Refresh is shown in their place.
    			web_left_bt.setVisibility(View.GONE);
    			web_right_bt.setVisibility(View.GONE);
    			line_between_with_btn.setVisibility(View.GONE);
    			web_refresh_bt.setVisibility(View.VISIBLE);
    		}
    	}
		
		// Must follow initLayout, because the WebViewClient built in LoadWeb receives the back and
		// forward button references.
		LoadWeb(url);
		
	}


	private void initLayout() {
		web_left_bt = (ImageButton) findViewById(R.id.web_left_bt);
		web_right_bt = (ImageButton) findViewById(R.id.web_right_bt);
		web_close_bt = (ImageButton) findViewById(R.id.web_close_bt);
		web_refresh_bt = (ImageButton) findViewById(R.id.web_refresh_bt);
		
		
		web_left_bt.setOnClickListener(this);
		web_right_bt.setOnClickListener(this);
		web_close_bt.setOnClickListener(this);
		web_refresh_bt.setOnClickListener(this);
		
		line_between_with_btn = (ImageView) findViewById(R.id.popup_between_line_iv);
		// Visible by default; mainPageNotice or "payresult" hides it afterwards.
		line_between_with_btn.setVisibility(View.VISIBLE);
		 
	}

	
	
	private void LoadWeb(String url) {
		Util.QLog(Util.LOG_INFO, "LoadWeb");
	    webView = (WebView) findViewById(R.id.webview);
	    
	    webView.setVerticalScrollbarOverlay(true);
	    webView.clearView();
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setSupportZoom(true);
	    webView.getSettings().setPluginState(WebSettings.PluginState.ON);

	    progressBar = (ProgressBar) findViewById(R.id.progressBar);	
	    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

	    // GuiHandler is handed to the interface; its 8003 case closes the popup.
	    JavaScriptInterface scriptInterface = new JavaScriptInterface(this, commonData, GuiHandler);
	    BDWebChromeClient bwcc = new BDWebChromeClient(progressBar, this);
	    webView.setWebChromeClient(bwcc);
	    webView.setWebViewClient(new BDWebViewClient(TabGroupActivity.ParentActivity, progressBar, pageName, web_left_bt, web_right_bt, "Y", this, scriptInterface));
	    webView.requestFocus(View.FOCUS_DOWN);

	    // loadUrl with extra headers exists only above API level ECLAIR_MR1. Older devices load
	    // the page without the headers from Util.setUserBaedal.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
	    {
	      Map<String, String> Header = Util.setUserBaedal(this);
	      webView.loadUrl(url, Header);
	    }
	    else {
	      webView.loadUrl(url);
	    }

	}
	 /** onClick 처리 */
		public void onClick(View v)
		{
			
			switch(v.getId())
			{
				case R.id.web_refresh_bt:
				{
					webView.reload();
					
				}
				break;

				case R.id.web_left_bt:
				{
					// With no history in that direction the button does nothing.
					if (webView.canGoBack()) { 
						webView.goBack();
					} 
				}
				break;
				
				case R.id.web_right_bt:
				{
					if (webView.canGoForward()) {
						webView.goForward();
					}	
				}
				break;
				
				case R.id.web_close_bt:
					closePopupActivity();
					
					break;
				
			}
		}
		
		protected void onResume() {
	        super.onResume();
	        
	        if (!className.equals("") || className != null) {
	        	// Runs on every resume, so returning to the popup from another screen sends the
	        	// screen view again.
	        	gam.sendScreenView(ScreenName.get(className));
	        }
	        else
	        {
	        	gam.sendScreenView(this.getClass().getSimpleName());
	        }
	        
	    }	 
		
		@Override
		public void onBackPressed() {
			closePopupActivity();
		}
		
		/**
		 * Finishing with isPurl only closes this popup. Otherwise the broadcast comes first, so
		 * receivers registered for that action can react before it closes.
		 */
		private void closePopupActivity()
		{
			Util.QLog(Util.LOG_DEBUG, "3000 closeWebAndHome : isPurl - "+isPurl);
			
			if(isPurl)
			{
				finish();
			}
			else
			{
				Intent SoWebviewFinish = new Intent();
				SoWebviewFinish.setAction("com.renrinex.activityfinish3");
				sendBroadcast(SoWebviewFinish);
				finish();
			}
		}
		
	
		private Handler GuiHandler = new Handler(){
	   		 public void handleMessage(Message msg) {
	                switch (msg.what) 
	                {
	                	// Same close behaviour as closePopupActivity, applied when the message
	                	// arrives on this handler.
	                	case 8003:
	                	{
	                			Util.QLog(Util.LOG_DEBUG, "3000 closeWebAndHome : isPurl - "+isPurl);
	                			
	            				if(isPurl)
	            				{
	            					finish();
	            				}
	            				else
	            				{
	            					Intent SoWebviewFinish = new Intent();
	            					SoWebviewFinish.setAction("com.renrinex.activityfinish3");
	            		    		sendBroadcast(SoWebviewFinish);
	            		    		finish();
	            				}
	                	}
	                	break;
	                	
	                }
	        };
	    };
}
