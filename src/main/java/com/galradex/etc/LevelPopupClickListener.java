package com.galradex.etc;

import android.view.View;

class LevelPopupClickListener implements View.OnClickListener {
	private final CustPopup.createLevelPopupNew popup;
	
	LevelPopupClickListener(final CustPopup.createLevelPopupNew popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		popup.mParentHandler.sendEmptyMessage(1818);
	}
}
