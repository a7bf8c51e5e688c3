/*
 * Reports the chosen sort to analytics when the sort popup closes. It reads the value that a sort
 * button stored in mSortKont.
 */
package com.galradex.etc;

import android.content.DialogInterface;

/*****************************************************************************
 *	class명	: createSortPopup.SortDismissListener
 *	기능		: 정렬 팝업 닫힘 시 선택된 정렬의 Kontagent 이벤트 전송
 *****************************************************************************/
class SortDismissListener implements DialogInterface.OnDismissListener {
	
	final CustPopup.createSortPopup owner;

	SortDismissListener(CustPopup.createSortPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A null mSortKont, as when no sort button has set one, sends no event.
		if (owner.mSortKont != null)
		owner.mKontagentManager.setKontEvent(owner.mSortKont);
	}

}
