/*
 * Closes the second review-order popup when its cancel button is clicked. No handler is notified,
 * so neither 10801 nor 10802 is sent.
 */
package com.galradex.etc;

import android.view.View;

/*****************************************************************************
 *	class명	: createReviewOrderPopup2.ReviewOrderPopup2CancelListener
 *	기능		: 팝업창 닫기 버튼 클릭 리스너
 *****************************************************************************/
class ReviewOrderPopup2CancelListener implements View.OnClickListener {

	private final CustPopup dialog;

	final CustPopup.createReviewOrderPopup2 owner;

	ReviewOrderPopup2CancelListener(CustPopup.createReviewOrderPopup2 owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
