/*
 * When the loading popup is dismissed, stops both animations if both exist, hides the loading
 * layout and clears mCommon.loadingAniPopup, so the shared reference no longer points at the
 * closed popup.
 */
package com.galradex.etc;

import android.content.DialogInterface;
import android.view.View;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
	private final CustPopup.createLoadingAniPopup popup;
	
	LoadingDismissListener(final CustPopup.createLoadingAniPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		if ( popup.mLoadingAnimation != null && popup.mLoadingAnimationText != null ) {
			popup.mLoadingAnimation.stop();
			popup.mLoadingAnimationText.stop();
		}
		popup.mLoadingViewLayout.setVisibility(View.GONE);
		popup.mCommon.loadingAniPopup = null;
	}
}
