package com.galradex.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galradex.utils.Util;

public class Baro_WebViewClient extends WebViewClient 
{
	private Activity 				mAct				= null;
	private final JavaScriptInterface mScriptInterface;
	private ProgressBar 			mProgressBar		= null;
	private Handler					parentHandler		= null;

	public Baro_WebViewClient(Activity act, ProgressBar progBar, JavaScriptInterface scriptInterface, Handler parent)
	{
		mAct 				= act;
		mProgressBar 		= progBar;
		mScriptInterface 	= scriptInterface;
		parentHandler		= parent;
	}
	
	public Baro_WebViewClient(Activity act, ProgressBar progBar, JavaScriptInterface scriptInterface, Handler parent, String paymentOption) {
		mAct 				= act;
		mProgressBar 		= progBar;
		mScriptInterface 	= scriptInterface;
		parentHandler		= parent;
	}

	/**
	 * Logs the code and failing URL, then shows a short toast through mAct.
	 */
	@Override 
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		Util.QLog(Util.LOG_ERROR, "so errorCode : " + errorCode + " failingUrl : " + failingUrl);

		Toast.makeText(mAct, "페이지 로드에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
	} 

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		Util.QLog(Util.LOG_INFO, "ZenneRia_WebViewClient_onPageStarted : " + url );

		// The progress bar is optional; with null, page loads run without any indicator.
		if(mProgressBar != null)
		{
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) 
	{
		super.onPageFinished(view, url);
		Util.QLog(Util.LOG_INFO, "ZenneRia_WebViewClient_onPageFinished : " + url );

		if(mProgressBar != null)
		{
			mProgressBar.setVisibility(View.GONE);
		}

		view.requestFocus();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) 
	{
		Util.QLog(Util.LOG_INFO, "shouldOverrideUrlLoading"); 
		Util.QLog(Util.LOG_INFO, "overrideUrl : " + overrideUrl); 

		boolean 	bOverride	= false;

		Intent 		intent		= new Intent();

		if (overrideUrl.startsWith("market://"))
		{
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(overrideUrl));
			try
			{
				mAct.startActivity(intent);

				view.goBackOrForward(-2);
			}
			catch (ActivityNotFoundException e)
			{
				Util.QLog(Util.LOG_ERROR, "no activity for : " + overrideUrl);
			}

			bOverride = true;
		}

		// apk 파일 다운로드 처리
		else if (overrideUrl.endsWith(".apk")) 
		{
			if (null == mAct) {
				Util.QLog(Util.LOG_INFO, "mAct == null");
			}

			// The download popup is shown, but false is returned, so the WebView also goes on
			// navigating to the .apk URL.
			Util.showDownloadFilePopup(mAct, overrideUrl);

			bOverride = false;
		}
		// galradex 스킴 처리
		else if (overrideUrl.startsWith("galradex://"))
		{
			// JSON 포맷 메시지를 넘긴다.
			String jsonString		= Util.parseUri(overrideUrl, mAct, null, true, parentHandler, null);

			if (jsonString != null)
			{
				mScriptInterface.JsonData(jsonString, view);
			}

			bOverride 				= true;
		}
		// 결제 및 보안 관련 외부 앱 스킴 처리
		else if (null != overrideUrl &&
				( overrideUrl.contains("vguard")				||
				  overrideUrl.contains("droidxantivirus")		||
				  overrideUrl.contains("lottesmartpay")		||
				  overrideUrl.contains("smshinhancardusim://")	||
				  overrideUrl.contains("shinhan-sr-ansimclick")	||
				  overrideUrl.contains("v3mobile")				||
				  overrideUrl.contains("smartwall://")			||
				  overrideUrl.contains("appfree://")				||
				  overrideUrl.contains("ansimclick://")			||
				  overrideUrl.contains("ansimclickscard")			||
				  overrideUrl.contains("ansim://")				||
				  overrideUrl.contains("mpocket")					||
				  overrideUrl.contains("mvaccine")				||
				  overrideUrl.contains("market.android.com")		||
				  overrideUrl.contains("http://m.ahnlab.com/kr/site/download")		||
				  overrideUrl.startsWith("intent://")				||
				  overrideUrl.startsWith("hanaansim://")
				 )
				)
		{
			// False is the fallback if parsing or launching throws, so the WebView then tries to
			// load the URL itself.
			bOverride 					= false;

			try
			{
				// Intent Scheme URI 처리
				intent = Intent.parseUri(overrideUrl, Intent.URI_INTENT_SCHEME);

				// 설치되지 않은 앱이면 마켓에서 패키지를 검색한다.
				if (mAct.getPackageManager().resolveActivity(intent, 0) == null)
				{
					String packageName  = intent.getPackage();
					if (packageName != null)
					{
						Uri marketUri       = Uri.parse("market://search?q=pname:" + packageName);
						Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
						mAct.startActivity(marketIntent);
						return true;
					}
				}

				// Opens the parsed intent's data string with ACTION_VIEW. Any exception, such as
				// no handling activity, falls through to the catch block.
				Uri uri = Uri.parse(intent.getDataString());
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
				mAct.startActivity(viewIntent);
				bOverride = true;
			}
			catch (Exception e)
			{
				bOverride = false;
			}
		}

		// 그 외 스킴은 외부 앱으로 실행한다.
		else if (!overrideUrl.startsWith("http://") && !overrideUrl.startsWith("https://"))
		{
			// Any other non-web scheme is handed to whichever app handles it through ACTION_VIEW.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(overrideUrl));

			try 
			{
				mAct.startActivity(intent);

				bOverride = true;

				if (overrideUrl.startsWith("ispmobile://"))
				{
					Util.killApp();
				}
			}
			catch (ActivityNotFoundException e)
			{
				if(overrideUrl.startsWith("ispmobile://"))
				{
					final WebView myView = view;

					// The WebView loads a blank page and then steps back before the dialog offers
					// the install page or a cancel that moves two entries back.
					view.loadData("<html><body></body></html>", "text/html", "euc-kr");
					myView.goBack();

					AlertDialog.Builder builder = new AlertDialog.Builder( mAct );

					builder.setTitle("알림")
					.setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n" 
							+ "설치를 눌러 진행 해 주십시요.\n"
							+ "취소를 누르면 결제가 취소 됩니다.")
							.setPositiveButton("설치",
									new DialogInterface.OnClickListener() 
							{ 
								public void 
								onClick(DialogInterface dialog, int whichButton) 
								{
									myView.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");  
								}
							}  
							)

							.setNegativeButton("취소",
									new DialogInterface.OnClickListener() 
							{
								public void 
								onClick(DialogInterface dialog, int whichButton) 
								{
									Toast.makeText(mAct, "결제를 취소 하셨습니다.", Toast.LENGTH_SHORT).show();
									myView.goBackOrForward(-2);
								}  
							}
							);

					builder.show();
					bOverride = false;
				} 
			}
		}

		// http/https 는 부모 핸들러로 넘긴다.
		else if (overrideUrl.startsWith("http://") || overrideUrl.startsWith("https://"))
		{
			parentHandler.sendMessageDelayed(Message.obtain(parentHandler,  105, overrideUrl), 100);
			bOverride = true;
		}

		return bOverride;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
	{
		// Every certificate error cancels the load, so such pages never display.
		handler.cancel();
	}
}
