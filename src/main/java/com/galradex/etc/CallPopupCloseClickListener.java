/*
 * Close button of the call popup: a click dismisses the given CustPopup.
 */
package com.galradex.etc;

import android.view.View;

class CallPopupCloseClickListener implements View.OnClickListener {
	private final CustPopup dialog;
	
	CallPopupCloseClickListener(final CustPopup dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
