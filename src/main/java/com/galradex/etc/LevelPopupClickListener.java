/*
 * A click in the level popup sends Util.DIALOG_DISMISS to the parent handler instead of closing
 * the dialog itself.
 */
package com.galradex.etc;

import android.view.View;

import com.galradex.utils.Util;

class LevelPopupClickListener implements View.OnClickListener {
	private final CustPopup.createLevelPopupNew popup;
	
	LevelPopupClickListener(final CustPopup.createLevelPopupNew popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		popup.mParentHandler.sendEmptyMessage(Util.DIALOG_DISMISS);
	}
}
