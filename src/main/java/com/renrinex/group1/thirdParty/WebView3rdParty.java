/*
 * Shows a partner site's page in the layout's WebView, using the "siteCode" and "url" extras, and
 * links it to the native login and payment screens. The page asks for these through goPage. A
 * login request shows a popup with code 11200, which mHandler turns into a MemberLogin launch; a
 * payment request starts PaymentWebView for a result. onActivityResult then reloads the current
 * page after a successful login, or loads the URL the payment screen returned.
 */
package com.renrinex.group1.thirdParty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.renrinex.etc.member.MemberLogin;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.config.ActivityResultCode;
import com.galradex.etc.BDWebChromeClient;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************
 * Description 	: 제휴사 웹페이지에서 본사로 넘어오는 부분
 * 
 ******************************************/
public class WebView3rdParty extends TemplateWebview {
	private GoogleAnalyticsManager gam;
	private CommonData mCommonData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_3rd_party);

		gam = GoogleAnalyticsManager.getInstance();
		mCommonData = CommonData.getInstance();

		// Must be read before initWebView, because the first load already passes through makeUrl,
		// which checks mSiteCode. It defaults to 0 when the extra is absent.
		mSiteCode = getIntent().getIntExtra("siteCode", 0);
		String url = getIntent().getStringExtra("url");

		mWebView = (WebView) findViewById(R.id.webview_3rd_party_wv);
		mProgressBar = (ProgressBar) findViewById(R.id.webview_3rd_party_progressBar);
		
		initWebView(url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		gam.sendScreenView(ScreenName.get(WebView3rdParty.class.getSimpleName()));
	}

	@Override
	protected void onDestroy() {
		CookieManager cookieManager = CookieManager.getInstance();
		// CookieManager is process-wide, so this clears cookies for every WebView in the app, not
		// only this one.
		cookieManager.removeAllCookie();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10080일 때 file upload한 주소 resultCode로 넘어왔다.
		if (requestCode == BDWebChromeClient.REQUEST_FILE_UPLOAD) {
			if (mWebViewChromeClient.getUploadHandler() != null) {
				mWebViewChromeClient.getUploadHandler().onResult(resultCode, data);
			}
		}
		//웹뷰에서 로그인했을 경우
		else if (requestCode == ActivityResultCode.Login.REQUEST_CODE) {
			if (resultCode == ActivityResultCode.Login.ResultCode.LOGIN_OK.code
					|| resultCode == ActivityResultCode.Login.ResultCode.FACEBOOK_LOGIN_OK.code) {
				//해당 제휴사 url로 이동
				String url = mWebView.getUrl();
				// Reloading through movePage lets makeUrl add the token now that the user is
				// logged in, if the site and URL qualify.
				movePage(url);
			}
		}
		//결제 웹뷰가 종료되며 넘겨준 url로 이동
		else if (resultCode == ActivityResultCode.Payment.RESULT_CODE) {
			// Matched by result code alone, whatever the request code. PaymentWebView sets this
			// code only in goPage, together with its "url" extra.
			movePage(data.getStringExtra("url"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//결제하기와 로그인을 자바스크립트에서 호출하였을 때 실행되는 인터페이스
	public void goPage(Object pageArg) {
		try {
			JSONObject arg = (JSONObject)pageArg;
			String pageName = arg.getString("page");
			if (pageName.equals("login")) {
				Util.showNotiPopup(this, mCommonData, mHandler, null, getResources().getString(R.string.user_need_login), 
						getResources().getString(R.string.cancel), getResources().getString(R.string.login), -1, 11200);
			} else if (pageName.equals("payment")) {
				//결제창이 해당 페이지로 이동하기 위해 쓰이는 url
				String url = arg.getString("url");
				// A missing "url" key throws JSONException before this point, so no payment screen
				// opens and the error is only logged.
				Intent intent = new Intent(this, PaymentWebView.class);
				intent.putExtra("url", url);
				startActivityForResult(intent, ActivityResultCode.Payment.REQUEST_CODE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 11200 is the code goPage passes to Util.showNotiPopup for the login prompt.
			case 11200: {
				Intent userlogin = new Intent(WebView3rdParty.this,MemberLogin.class);
				WebView3rdParty.this.startActivityForResult(userlogin,ActivityResultCode.Login.REQUEST_CODE);
				break;
			}
			default:
				break;
			}
		}
	};
}
