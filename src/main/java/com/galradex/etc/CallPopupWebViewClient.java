/*
 * Sends link clicks inside the call popup's web view through Util.landingUrl with the tag
 * CallEvent; page load errors are ignored.
 */
package com.galradex.etc;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galradex.utils.Util;

class CallPopupWebViewClient extends WebViewClient {
	private final CustPopup.createCallPopup popup;
	
	CallPopupWebViewClient(final CustPopup.createCallPopup popup) {
		this.popup = popup;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {
		// The boolean from landingUrl decides whether the WebView loads the URL itself; the cast
		// requires the popup's context to be an Activity.
		return Util.landingUrl(overrideUrl, "CallEvent", (Activity) popup.mContext, view, null, null, null);
	}
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }
}
