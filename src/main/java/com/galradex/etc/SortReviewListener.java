/*
 * Applies the review-count sort. It closes the popup and sends message 10000 with
 * Config.PopSortType.REVIEW to the owner's handler.
 */
package com.galradex.etc;

import android.os.Message;
import android.view.View;

import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.config.Config;

/*****************************************************************************
 *	class명	: createSortPopup.SortReviewListener
 *	기능		: 정렬 팝업창 클릭 리스너(리뷰개수순)
 *****************************************************************************/
class SortReviewListener implements View.OnClickListener {
	
	private final CustPopup dialog;
	
	final CustPopup.createSortPopup owner;
	
	SortReviewListener(CustPopup.createSortPopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.mHandler.sendMessage(Message.obtain(owner.mHandler, 10000, Config.PopSortType.REVIEW));
		// The analytics value must match the sort type sent above, because the dismiss listener
		// reports whatever is left in mSortKont.
		owner.mSortKont = KontEnum.ListSort.REVIEW;
	}

}
