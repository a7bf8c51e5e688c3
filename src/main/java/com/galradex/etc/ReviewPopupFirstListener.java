/*
 * Handles the review popup's first button. The popup is dismissed first, then message 10509 goes
 * to the owner's mHandler rather than to a parent handler.
 */
package com.galradex.etc;

import android.view.View;

/*****************************************************************************
 *	class명	: createReviewPopup.ReviewPopupFirstListener
 *	기능		: 리뷰 팝업창 첫번째 버튼 클릭 리스너
 *****************************************************************************/
class ReviewPopupFirstListener implements View.OnClickListener {

	private final CustPopup dialog;

	final CustPopup.createReviewPopup owner;

	ReviewPopupFirstListener(CustPopup.createReviewPopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.mHandler.sendEmptyMessage(10509);
	}

}
