/*
 * Handles the login button of the membership-prompt popup. It opens the user login screen as a
 * child activity of the owning tab group, then closes the popup.
 */
package com.galradex.etc;

import android.content.Intent;
import android.view.View;

import com.renrinex.group5.Tab5_user_login;
import com.galradex.main.TabGroupActivity;

/*****************************************************************************
 *	class명	: createMemInducePopup.MemInduceLoginListener
 *	기능		: 팝업창 로그인 버튼 클릭 리스너
 *****************************************************************************/
class MemInduceLoginListener implements View.OnClickListener {

	private final CustPopup dialog;
	
	final CustPopup.createMemInducePopup owner;
	
	MemInduceLoginListener(CustPopup.createMemInducePopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// owner.mActivity must be a TabGroupActivity, or this cast throws ClassCastException
		// before any screen is started.
		Intent userLogin = new Intent((TabGroupActivity)owner.mActivity, Tab5_user_login.class);
		userLogin.putExtra("isPointCharge", true);
		((TabGroupActivity)owner.mActivity).startChildActivity("user_login", userLogin);
		// The popup is closed only after the child activity has been started.
		dialog.dismiss();
	}

}
