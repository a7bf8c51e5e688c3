/*
 * Shows a payment page in a WebView built in code and added to the layout's container, loaded from
 * the "url" extra through the inherited initWebView. goPage ends the activity with the payment
 * result code and the page's url and site values, while the close button finishes without setting
 * a result.
 */
package com.renrinex.group1.thirdParty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.config.ActivityResultCode;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentWebView extends TemplateWebview implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.baropay_webview);
		
		ImageButton ibClose = (ImageButton) findViewById(R.id.web_cancel_bt);
		ibClose.setOnClickListener(this);
		
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Both must be assigned before initWebView, which configures mWebView and passes
		// mProgressBar to the chrome client.
		mWebView = new WebView(this);
		LinearLayout webview_layout = (LinearLayout)findViewById(R.id.webview_layout);
		mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webview_layout.addView(mWebView);
		initWebView(getIntent().getStringExtra("url"));
	}
	
	public void goPage(Object pageArg) {
		try {
			Intent intent = new Intent();
			JSONObject arg = (JSONObject)pageArg;
			// A missing "page" key throws JSONException, which is only logged. Any other page name
			// leaves the activity open.
			if (arg.getString("page").equals("payResult3rdParty")){
				//웹뷰에 로딩될 url.
				if (arg.has("url")) {
					intent.putExtra("url", arg.getString("url"));
				}
				//어떤 site 에서 넘어왔는지 구분하기 위해 보내는 구분값.
				if (arg.has("site")) {
					intent.putExtra("site", arg.getString("site"));
				}
				setResult(ActivityResultCode.Payment.RESULT_CODE, intent);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_cancel_bt:
			finish();
			break;
		default:
			break;
		}
	}
}
