/*
 * Intercepts key presses on the loading animation dialog. A back press is forwarded to the owning
 * popup's handler as message 8.
 */
package com.galradex.etc;

import android.content.DialogInterface;
import android.view.KeyEvent;

/*****************************************************************************
 *	class명	: createLoadingAniPopup.LoadingAniKeyListener
 *	기능		: 로딩 애니메이션 팝업 백키 이벤트 리스너
 *****************************************************************************/
class LoadingAniKeyListener implements DialogInterface.OnKeyListener {
	
	final CustPopup.createLoadingAniPopup owner;

	LoadingAniKeyListener(CustPopup.createLoadingAniPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			owner.mHandler.sendEmptyMessage(8);
			break;
		}
	
		// Returning true for every key, back or not, marks the event as consumed, so the dialog's
		// own key handling never runs.
		return true;
	}

}
