/*
 * When the level popup is cancelled, sends message 257 to the parent handler, the same code the
 * dismiss listener sends.
 */
package com.galradex.etc;

import android.content.DialogInterface;

class LevelPopupCancelListener implements DialogInterface.OnCancelListener {
	private final CustPopup.createLevelPopupNew popup;
	
	LevelPopupCancelListener(final CustPopup.createLevelPopupNew popup) {
		this.popup = popup;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		popup.mParentHandler.sendEmptyMessage(257);
	}
}
