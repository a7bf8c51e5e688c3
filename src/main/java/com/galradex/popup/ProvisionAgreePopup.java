/*
 * Shows a full-screen translucent dialog that loads the provision page into a web view and asks
 * the user to agree or disagree. A progress bar is shown while a page loads. When loading
 * finishes, the bar is removed and the button row is set visible. Each button reports to the
 * caller's listener and then dismisses the dialog. Links inside the page are not followed. The
 * back key is passed to the hosting TabGroupActivity when there is one; otherwise it just closes
 * the dialog.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.config.ConfigURL;
import com.galradex.main.TabGroupActivity;

public class ProvisionAgreePopup extends Dialog implements View.OnClickListener{
	private Context mContext;
	private OnProvisionAgreeListener mListener;
	private WebView mProvisionWebview;
	private WebSettings mSetting;
	private ProgressBar mProgressbar;
	private ImageButton mAgreeButton,mDisagreeButton;
	private LinearLayout mButtonLayout;
	
	public ProvisionAgreePopup(Context context,OnProvisionAgreeListener listener) {
		// The translucent, title-less theme lets the dim set in onCreate darken the screen behind
		// the dialog.
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		mContext=context;
		mListener=listener;
	}
	
	public interface OnProvisionAgreeListener{
		public void onAgreeClick();
		public void onDisagreeClick();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh LayoutParams replaces the window's attributes; FLAG_DIM_BEHIND with dimAmount
		// 0.8 darkens what lies behind the dialog to 0.8 on the 0 to 1 scale, where 1 is fully
		// dark.
		WindowManager.LayoutParams lpWindow=new WindowManager.LayoutParams();
		lpWindow.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount=0.8f;
		getWindow().setAttributes(lpWindow);
		
		LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.provision_new2, null);
		setContentView(view);
		
		mButtonLayout=(LinearLayout) view.findViewById(R.id.provision_button_layout);
		mAgreeButton=(ImageButton) view.findViewById(R.id.provision_agree_button);
		mDisagreeButton=(ImageButton) view.findViewById(R.id.provision_disagree_button);
		
		mAgreeButton.setOnClickListener(this);
		mDisagreeButton.setOnClickListener(this);
		
		mProgressbar=(ProgressBar) view.findViewById(R.id.provison_progress);
		// INVISIBLE keeps the bar's layout space until onPageStarted shows it; onPageFinished
		// later removes it with GONE.
		mProgressbar.setVisibility(View.INVISIBLE);
		
		mProvisionWebview=(WebView) view.findViewById(R.id.provision_webview);
		mProvisionWebview.setVerticalScrollbarOverlay(true);
		mProvisionWebview.clearView();
		
		mSetting = mProvisionWebview.getSettings();
		mSetting.setSupportZoom(false);
		
		// Swallow long clicks so no context menu appears on the web view
		mProvisionWebview.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		
		mProvisionWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mProgressbar.setVisibility(View.VISIBLE);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true without loading anything means tapped links do nothing, and the
				// view stays on the provision page.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The agree and disagree buttons are revealed only once a page load completes.
				mButtonLayout.setVisibility(View.VISIBLE);
				mProgressbar.setVisibility(View.GONE);
			}
		});
		
		mProvisionWebview.loadUrl(ConfigURL.URL_PROVISION);
	}
	
	@Override
	public void onBackPressed() {
		// Back goes to the hosting TabGroupActivity so that its own back handling runs; on that
		// path the dialog is not dismissed.
		if(mContext instanceof TabGroupActivity)
			((TabGroupActivity)mContext).onBackPressed();
		else
			dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provision_agree_button:
			// The listener is called before dismiss, and mListener must be non-null because
			// neither call is guarded.
			mListener.onAgreeClick();
			dismiss();
			break;
		case R.id.provision_disagree_button:
			mListener.onDisagreeClick();
			dismiss();
			break;
		}
	}
}
