/*
 * Handles the close button of the password change popup by asking the parent handler to dismiss
 * the dialog, rather than dismissing it here.
 */
package com.galradex.etc;

import android.view.View;

import com.renrinex.R;
import com.galradex.utils.Util;

/*****************************************************************************
 *	class명	: createPwdChangePopup.PwdChangeCloseListener
 *	기능		: 닫기 버튼 클릭 리스너
 *****************************************************************************/
class PwdChangeCloseListener implements View.OnClickListener {

	final CustPopup.createPwdChangePopup owner;

	PwdChangeCloseListener(CustPopup.createPwdChangePopup owner) {
		this.owner = owner;

		
	}

	@Override
	public void onClick(View v) {
		// Clicks from any view whose id is not etc_pwd_change_close are ignored.
		if (v.getId() == R.id.etc_pwd_change_close) {
			owner.mParentHandler.sendEmptyMessage(Util.DIALOG_DISMISS);
		}

	}

}
