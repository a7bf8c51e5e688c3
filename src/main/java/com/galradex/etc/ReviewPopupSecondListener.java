/*
 * Handles the review popup's second button. The popup is dismissed first, then message 9 goes to
 * the owner's mHandler; the first button sends 10509 instead.
 */
package com.galradex.etc;

import android.view.View;

/*****************************************************************************
 *	class명	: createReviewPopup.ReviewPopupSecondListener
 *	기능		: 리뷰 팝업창 두번째 버튼 클릭 리스너
 *****************************************************************************/
class ReviewPopupSecondListener implements View.OnClickListener {

	private final CustPopup dialog;

	final CustPopup.createReviewPopup owner;

	ReviewPopupSecondListener(CustPopup.createReviewPopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.mHandler.sendEmptyMessage(9);
	}

}
