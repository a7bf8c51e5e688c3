/*
 * Closes the membership-prompt popup when its close button is clicked and does nothing else; the
 * stored owner reference is never read in this listener.
 */
package com.galradex.etc;

import android.view.View;

/*****************************************************************************
 *	class명	: createMemInducePopup.MemInduceCloseListener
 *	기능		: 팝업창 닫기 버튼 클릭 리스너
 *****************************************************************************/
class MemInduceCloseListener implements View.OnClickListener {

	private final CustPopup dialog;
	
	final CustPopup.createMemInducePopup owner;
	
	MemInduceCloseListener(CustPopup.createMemInducePopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
