/*
 * One client per web view handles three jobs: it drives the progress bar, answers page alert and
 * confirm with native dialogs, and runs file picks. A file pick keeps the WebView's callback in
 * mUploadHandler until the activity passes back the picker result through onResult. onResult then
 * answers the page and clears the handler.
 */
package com.galradex.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 앱 웹뷰 공통 WebChromeClient: 로딩 진행률을 progressBar 에 보이고, 페이지의 alert/confirm 을
 * activity(탭 안이면 TabGroupActivity) 위의 알림창으로 띄운다. 파일 선택(input type=file)은 request 10080 으로
 * 고르게 하고, activity 의 onActivityResult 가 getUploadHandler().onResult() 로 돌려준다.
 */
public class BDWebChromeClient extends WebChromeClient {

	private final ProgressBar mProgressBar;
	private final Activity mActivity;

	public BDWebChromeClient(ProgressBar progressBar, Activity activity) {
		mProgressBar = progressBar;
		mActivity = activity;
	}

	public static final int REQUEST_FILE_UPLOAD = 10080;

	/** 선택한 파일을 웹페이지로 돌려주는 쪽 */
	public class UploadHandler {
		private final ValueCallback<Uri[]> mCallback;

		UploadHandler(ValueCallback<Uri[]> callback) {
			mCallback = callback;
		}

		public void onResult(int resultCode, Intent data) {
			// A cancelled pick or an empty result gives null, which tells the WebView that no file
			// was chosen.
			Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
			mCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			// Cleared so that a later chooser request does not answer this callback a second time.
			mUploadHandler = null;
		}
	}

	private UploadHandler mUploadHandler;

	public UploadHandler getUploadHandler() {
		return mUploadHandler;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		if (mActivity == null) return false;
		// A chooser still waiting is answered with null first, because each callback expects
		// exactly one reply.
		if (mUploadHandler != null) mUploadHandler.mCallback.onReceiveValue(null);
		mUploadHandler = new UploadHandler(filePathCallback);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// Only image content is offered.
		intent.setType("image/*");
		mActivity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_UPLOAD);
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (mProgressBar != null) {
			mProgressBar.setProgress(newProgress);
			// For example, 40 shows the bar at 40; the bar disappears once loading reaches 100.
			mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// When no usable activity exists, returning false hands the dialog back to the WebView's
		// default handling.
		if (mActivity == null || mActivity.isFinishing()) return false;
		new AlertDialog.Builder(mActivity)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				}).show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		if (mActivity == null || mActivity.isFinishing()) return false;
		new AlertDialog.Builder(mActivity)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// cancel() makes the page's confirm() return false; confirm() makes it
						// return true.
						result.cancel();
					}
				}).show();
		return true;
	}
}
