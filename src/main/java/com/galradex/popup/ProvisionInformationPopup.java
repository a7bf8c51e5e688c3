/*
 * Shows a full-screen translucent dialog with the service terms page loaded in a web view and a
 * single next button. The progress bar shows while a page loads. When loading finishes, the bar is
 * removed and the next button is set visible. Pressing next calls the caller's listener and then
 * dismisses the dialog. The back key is always handed to the hosting TabGroupActivity.
 */
package com.galradex.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.config.ConfigURL;
import com.galradex.main.TabGroupActivity;

public class ProvisionInformationPopup extends Dialog  {

	private Context mContext;
	private OnProvisionInformationListener mListener;
	private WebView mProvisionWebview;
	private WebSettings mSetting;
	private ProgressBar mProgressbar;
	private ImageButton mNextButton;
	
	public ProvisionInformationPopup(Context context,OnProvisionInformationListener listener) {
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		mContext=context;
		mListener=listener;
	}
	
	public interface OnProvisionInformationListener{
		public void onNext();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// These window attributes dim the area behind the dialog by 0.8 on the 0 to 1 scale.
		WindowManager.LayoutParams lpWindow=new WindowManager.LayoutParams();
		lpWindow.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount=0.8f;
		getWindow().setAttributes(lpWindow);
		
		LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.provision_new, null);
		setContentView(view);
		
		mNextButton=(ImageButton) view.findViewById(R.id.provision_button);
		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before the dialog closes; a null listener would throw here.
				mListener.onNext();
				dismiss();
			}
		});
		
		mProgressbar=(ProgressBar) view.findViewById(R.id.provison_progress);
		// The bar starts hidden but keeps its space; onPageStarted shows it.
		mProgressbar.setVisibility(View.INVISIBLE);
		
		mProvisionWebview=(WebView) view.findViewById(R.id.provision_webview);
		mProvisionWebview.setVerticalScrollbarOverlay(true);
		mProvisionWebview.clearView();
		
		mSetting = mProvisionWebview.getSettings();
		mSetting.setSupportZoom(false);
		
		mProvisionWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mProgressbar.setVisibility(View.VISIBLE);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any navigation goes back to the service terms page
				view.loadUrl(ConfigURL.URL_SERVICE);
				// True stops the web view from loading the tapped URL itself, so only the reload
				// above takes effect.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Each finished load, including the reload after a tapped link, sets the button
				// visible and removes the progress bar from the layout.
				mNextButton.setVisibility(View.VISIBLE);
				mProgressbar.setVisibility(View.GONE);
			}
		});
		
		// Loading starts only when onCreate runs, which is when the dialog is first shown.
		mProvisionWebview.loadUrl(ConfigURL.URL_SERVICE);
	}
	
	/**
	 * The context must be a TabGroupActivity, because it is cast without a check; any other
	 * context throws ClassCastException on back. The dialog itself is not dismissed here.
	 */
	@Override
	public void onBackPressed() {
		((TabGroupActivity) mContext).onBackPressed();
	}
	
}
