/*
 * Handles the second button of the second review-order popup. It sends message 10801 to the
 * owner's parent handler, then closes the popup; the first button sends 10802 instead.
 */
package com.galradex.etc;

import android.view.View;

/*****************************************************************************
 *	class명	: createReviewOrderPopup2.ReviewOrderPopup2SecondListener
 *	기능		: 팝업창 버튼 클릭 리스너
 *****************************************************************************/
class ReviewOrderPopup2SecondListener implements View.OnClickListener {

	private final CustPopup dialog;

	final CustPopup.createReviewOrderPopup2 owner;

	ReviewOrderPopup2SecondListener(CustPopup.createReviewOrderPopup2 owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.mParentHandler.sendEmptyMessage(10801);
		dialog.dismiss();
	}

}
