/*
 * When the level popup is dismissed, sends message 257 to the parent handler; a cancel also leads
 * to dismissal, so both listeners can fire.
 */
package com.galradex.etc;

import android.content.DialogInterface;

class LevelPopupDismissListener implements DialogInterface.OnDismissListener {
	private final CustPopup.createLevelPopupNew popup;
	
	LevelPopupDismissListener(final CustPopup.createLevelPopupNew popup) {
		this.popup = popup;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		popup.mParentHandler.sendEmptyMessage(257);
	}
}
