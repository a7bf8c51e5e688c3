/*
 * Handles the first button of the second review-order popup. It sends message 10802 to the owner's
 * parent handler before closing the popup.
 */
package com.galradex.etc;

import android.view.View;

/*****************************************************************************
 *	class명	: createReviewOrderPopup2.ReviewOrderPopup2FirstListener
 *	기능		: 팝업창 버튼 클릭 리스너
 *****************************************************************************/
class ReviewOrderPopup2FirstListener implements View.OnClickListener {

	private final CustPopup dialog;

	final CustPopup.createReviewOrderPopup2 owner;

	ReviewOrderPopup2FirstListener(CustPopup.createReviewOrderPopup2 owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.mParentHandler.sendEmptyMessage(10802);
		dialog.dismiss();
	}

}
