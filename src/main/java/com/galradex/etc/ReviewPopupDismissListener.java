/*
 * Closes the review popup from its close button and does nothing more, so the owner's handler
 * receives neither 10509 nor 9, the messages sent by the other two buttons.
 */
package com.galradex.etc;

import android.view.View;

/*****************************************************************************
 *	class명	: createReviewPopup.ReviewPopupDismissListener
 *	기능		: 팝업창 닫기 버튼 클릭 리스너
 *****************************************************************************/
class ReviewPopupDismissListener implements View.OnClickListener {

	private final CustPopup dialog;

	final CustPopup.createReviewPopup owner;

	ReviewPopupDismissListener(CustPopup.createReviewPopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
