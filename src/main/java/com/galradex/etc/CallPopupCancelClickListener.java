/*
 * Cancel button of the call popup: a click dismisses the given CustPopup.
 */
package com.galradex.etc;

import android.view.View;

class CallPopupCancelClickListener implements View.OnClickListener {
	private final CustPopup dialog;
	
	CallPopupCancelClickListener(final CustPopup dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
