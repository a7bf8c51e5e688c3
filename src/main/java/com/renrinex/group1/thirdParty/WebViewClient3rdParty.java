/*
 * Decides, for each navigation in the partner and payment WebViews, whether a URL stays in the
 * WebView or goes to another app. Web URLs are reloaded with extra headers, and store, security
 * and card-app URLs become intents. The app's own scheme goes to SchemeProcessor, and anything
 * else is tried as a view intent. Page start and finish are only logged, load errors are ignored
 * and SSL errors cancel the load.
 */
package com.renrinex.group1.thirdParty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galradex.utils.SchemeProcessor;
import com.galradex.utils.Util;

import java.net.URISyntaxException;
import java.util.Map;

public class WebViewClient3rdParty extends WebViewClient {
	private Activity mActivity;
	private SchemeProcessor mSchemeProcessor;
	public WebViewClient3rdParty(Activity activity) {
		mActivity = activity;
		mSchemeProcessor = new SchemeProcessor(activity);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Util.QLog(Util.LOG_DEBUG, "WebView3rdParty onPageStarted : " + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Util.QLog(Util.LOG_DEBUG, "WebView3rdParty onPageFinished : " + url);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True tells the WebView the URL was handled here. The .apk, failed-intent and
		// missing-ispmobile branches return false, so the WebView handles those URLs itself.
		boolean returnValue = true;
		Util.QLog(Util.LOG_DEBUG, "WebView3rdParty shouldOverrideUrlLoading : " + url);
		Intent intent = new Intent();
		if (url.startsWith("http") || url.startsWith("https://")) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				Map<String, String> Header = Util.setUserBaedal();
				// Loading the URL here with the header map, instead of returning false, is what
				// adds the extra headers to in-page navigations.
				view.loadUrl(url, Header);
			} else {
				view.loadUrl(url);
			}
		} else if (url.startsWith("market://")) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// If no store app can take the URL, the exception is swallowed and true still stops
			// the WebView from loading it.
			try {
				mActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		} else if (url.endsWith(".apk")) {
			Util.showDownloadFilePopup(mActivity, url);
			returnValue = false;
		}
		// banking process
		else if (url.contains("vguard") || url.contains("droidxantivirus")
				|| url.contains("lottesmartpay") || url.contains("smshinhancardusim://")
				|| url.contains("shinhan-sr-ansimclick")
				|| url.contains("v3mobile") || url.contains("smartwall://")
				|| url.contains("appfree://")
				|| url.contains("ansimclick://") || url.contains("ansimclickscard")
				|| url.contains("ansim://") || url.contains("mpocket")
				|| url.contains("mvaccine") || url.contains("market.android.com")
				|| url.contains("http://m.ahnlab.com/kr/site/download")) {
			try {
				// Parsed as an intent: URI. When no activity resolves it but a package is named, a
				// store search for that package opens instead.
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				if ((mActivity.getPackageManager().resolveActivity(intent, 0) == null)) {
					String packagename = intent.getPackage();
					if (packagename != null) {
						Uri uri = Uri.parse("market://search?q=pname:"
								+ packagename);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						mActivity.startActivity(it);
						return returnValue;
					}
				}
				// Reached when the intent resolves or names no package. Any exception from here on
				// makes the method return false.
				Uri uri = Uri.parse(intent.getDataString());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				mActivity.startActivity(it);
			} catch (URISyntaxException ex) {
				return false;
			} catch (Exception e) {
				return false;
			}
		} else if (url.startsWith("galradex")) {
			try {
				// Exceptions are only logged, and true keeps the WebView from loading the scheme
				// itself.
				mSchemeProcessor.schemeProcess(mActivity, url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 스키마가 intent가 아닌 값들에 대해서 처리한다.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));

			try {
				mActivity.startActivity(intent);
				// Util.killApp runs only after the ispmobile app was started without an exception.
				if (url.startsWith("ispmobile://")) {
					Util.killApp();

				}
			} catch (ActivityNotFoundException e) {
				// Other unresolvable schemes are dropped silently and return true. For ispmobile,
				// the page is blanked and stepped back, and a dialog then offers install, which
				// loads a fixed page, or cancel, which steps two history entries back.
				if (url.startsWith("ispmobile://")) {
					final WebView myView = view;
					view.loadData("<html><body></body></html>", "text/html",
							"euc-kr");
					myView.goBack();

					new AlertDialog.Builder(mActivity).setTitle("알림")
							.setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n"
									+ "설치를 눌러 진행 해 주십시요.\n"
									+ "취소를 누르면 결제가 취소 됩니다.")
							.setPositiveButton("설치",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											myView.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
										}
									})
							.setNegativeButton("취소",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Toast.makeText(
													mActivity,
													"결제를 취소 하셨습니다.",
													Toast.LENGTH_SHORT).show();

											myView.goBackOrForward(-2);
										}
									}).show();
					returnValue = false;
				}
			}
		}
		return returnValue;
	}
}
