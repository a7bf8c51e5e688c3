/*
 * Shows a web page inside a dialog with a close button and an optional "don't show again" button.
 * It loads the URL into a transparent WebView with JavaScript enabled. It grows the WebView's
 * height whenever the rendered content is taller than the view. The web view client and the
 * JavaScript interface both get mHandler, so page-side code can close the dialog by sending
 * Util.DIALOG_DISMISS. Call setNoMore before the dialog is first shown, because onCreate reads the
 * flag once. Releasing the no-more button stores the current notice sequence and a not-seen flag
 * in private preferences, then dismisses.
 */
package com.galradex.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.etc.BDWebViewClient;
import com.galradex.etc.JavaScriptInterface;
import com.galradex.sharedpreferences.MainNoticeSettingSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Map;

public class AdPopup extends Dialog implements View.OnTouchListener, View.OnClickListener {

	private View layout;
	private WebView webview;
	private ProgressBar noticeProgressBar;
	private ImageView icon;
	private TextView text;

	private String mUrl;
	private Activity mActivity;

	/**
	 * Read only in onCreate, so setting it after the dialog has been created has no effect on the
	 * layout.
	 */
	private boolean isNoMore = false;

	public AdPopup(Activity activity, String url) {
		super(activity, R.style.Dialog2);
		mUrl = url;
		mActivity = activity;
	}

	private AdPopup(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layout = inflater.inflate(R.layout.popup_init_notice, null);

		webview = (WebView) layout.findViewById(R.id.popup_notice_webview);

		// 투명 배경
		webview.setBackgroundColor(Color.parseColor("#00000000"));
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setSupportZoom(false);
		webview.requestFocus(View.FOCUS_DOWN);

		noticeProgressBar = (ProgressBar) layout.findViewById(R.id.popup_notice_webview_loadingbar);

		JavaScriptInterface scriptInterface = new JavaScriptInterface(mActivity, CommonData.getInstance(), mHandler);
		webview.setWebViewClient(new BDWebViewClient(mActivity, noticeProgressBar, mHandler, this, scriptInterface));

		webview.setPictureListener(new WebView.PictureListener() {

			@Deprecated
			@Override
			public void onNewPicture(WebView view, Picture picture) {
				// Runs on each new picture and only ever enlarges the view. For example, a view
				// 400 high with content 650 high becomes 650 high, while shorter content leaves
				// the height unchanged.
				if (webview.getContentHeight() > webview.getHeight()) {
					ViewGroup.LayoutParams params = webview.getLayoutParams();
					params.height = webview.getContentHeight();
					webview.setLayoutParams(params);
				}
			}
		});

		// Loading a URL with extra headers needs API level 8 or higher, so older devices load the
		// bare URL without the headers from Util.setUserBaedal.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Map<String, String> Header = Util.setUserBaedal();
			webview.loadUrl(mUrl, Header);
		}
		else {
			webview.loadUrl(mUrl);
		}

		Button closeBtn = (Button) layout.findViewById(R.id.popup_notice_close_bt);
		closeBtn.setOnClickListener(AdPopup.this);

		// The no-more button stays hidden unless setNoMore was called. icon and text are assigned
		// only here, which is safe for onTouch because this is also the only place the touch
		// listener is attached.
		if (isNoMore) {
			LinearLayout nomoreBtn = (LinearLayout) layout.findViewById(R.id.popup_notice_nomore_bt);
			nomoreBtn.setVisibility(View.VISIBLE);
			icon = (ImageView) layout.findViewById(R.id.popup_notice_nomore_bt_icon);
			text = (TextView) layout.findViewById(R.id.popup_notice_nomore_bt_text);
			nomoreBtn.setOnTouchListener(this);
		}

		setContentView(layout);
	}

	/**
	 * Only what == Util.DIALOG_DISMISS is handled; any other message is ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Util.DIALOG_DISMISS:
					AdPopup.this.dismiss();
					break;
			}
		}
	};

	public void setNoMore() {
		isNoMore = true;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				icon.setBackgroundResource(R.drawable.mainpop_btn_nomore_on);
				text.setTextColor(mActivity.getResources().getColor(R.color.popup_init_notice_nomore_text_pressed));
				break;
			// There is no break after dismiss, so release also falls into the cancel branch and
			// restores the normal icon and black text.
			case MotionEvent.ACTION_UP:

				CommonData commonData = CommonData.getInstance();
				MainNoticeSettingSharedPreferences notice = new MainNoticeSettingSharedPreferences(mActivity, Context.MODE_PRIVATE);

				notice.putNotSeenIndex(commonData.MainNoticeSeq);
				notice.putNotSeenCheck(true);

				dismiss();
			case MotionEvent.ACTION_CANCEL:
				icon.setBackgroundResource(R.drawable.mainpop_btn_nomore);
				text.setTextColor(Color.BLACK);
				break;
		}
		// Consuming every event, including ACTION_DOWN, is what lets the view receive the later
		// ACTION_UP or ACTION_CANCEL.
		return true;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.popup_notice_close_bt:
				dismiss();
				break;
			default:
				break;
		}
	}
}
