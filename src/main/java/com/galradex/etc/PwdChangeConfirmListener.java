/*
 * Handles the confirm button of the password change popup. Only when the three password fields
 * pass validation is the change started and the popup closed.
 */
package com.galradex.etc;

import android.view.View;

import com.galradex.config.Validate;

/*****************************************************************************
 *	class명	: createPwdChangePopup.PwdChangeConfirmListener
 *	기능		: 확인버튼 클릭 리스너
 *****************************************************************************/
class PwdChangeConfirmListener implements View.OnClickListener {

	//다이얼로그 객체
	private final CustPopup dialog;

	final CustPopup.createPwdChangePopup owner;

	PwdChangeConfirmListener(CustPopup.createPwdChangePopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	
	@Override
	public void onClick(View v) {
		//입력확인
		if (Validate.isConfirmPasswordEdit(owner.mActivity, owner.mCurrentPwd.getText().toString(), owner.mNewPwd.getText().toString(), owner.mNewConfirmPwd.getText().toString())) {
			// Message 1012 reaches the parent before PwdEdit starts the change. When validation
			// fails, nothing is sent and the popup stays open for correction.
			owner.mParentHandler.sendEmptyMessage(1012);
			owner.PwdEdit();
			dialog.dismiss();
		}

	}

	

}
