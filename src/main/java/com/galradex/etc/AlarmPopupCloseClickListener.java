/*
 * Closes the alarm popup: a click on the attached view dismisses the given CustPopup.
 */
package com.galradex.etc;

import android.view.View;

class AlarmPopupCloseClickListener implements View.OnClickListener {
	private final CustPopup dialog;
	
	AlarmPopupCloseClickListener(final CustPopup dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
