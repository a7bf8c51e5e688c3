/*
 * Starts both loading animations on the handler's thread, but only when both are set; every
 * message does this, whatever its what value.
 */
package com.galradex.etc;

import android.os.Handler;
import android.os.Message;

class LoadingAnimationHandler extends Handler {
	private final CustPopup.createLoadingAniPopup popup;
	
	LoadingAnimationHandler(final CustPopup.createLoadingAniPopup popup) {
		this.popup = popup;
	}
	@Override
	public void handleMessage(final Message msg) {
		if ( popup.mLoadingAnimation != null && popup.mLoadingAnimationText != null ) {
			popup.mLoadingAnimation.start();
			popup.mLoadingAnimationText.start();
		}
	}
}
