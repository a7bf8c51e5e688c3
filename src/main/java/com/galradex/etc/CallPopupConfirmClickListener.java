/*
 * Confirms the call popup: sends the popup's stored return value as an empty message to its
 * handler and then dismisses the dialog, so the caller gets the code the popup was given.
 */
package com.galradex.etc;

import android.view.View;

class CallPopupConfirmClickListener implements View.OnClickListener {
	private final CustPopup.createCallPopup popup;
	private final CustPopup dialog;
	
	CallPopupConfirmClickListener(final CustPopup.createCallPopup popup, final CustPopup dialog) {
		this.popup = popup;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		popup.mHandler.sendEmptyMessage(popup.mReturnValue);
		dialog.dismiss();
	}
}
