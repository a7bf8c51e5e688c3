/*
 * Handles the sign-up button of the membership-prompt popup. It does not start the registration
 * screen directly: it stores a registration intent on the application object, switches the main
 * tab host, and closes the popup.
 */
package com.galradex.etc;

import android.content.Intent;
import android.view.View;

import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.group5.UserRegistration;
import com.galradex.main.TabGroupActivity;

/*****************************************************************************
 *	class명	: createMemInducePopup.MemInduceRegisterListener
 *	기능		: 팝업창 회원가입 버튼 클릭 리스너
 *****************************************************************************/
class MemInduceRegisterListener implements View.OnClickListener {

	private final CustPopup dialog;
	
	final CustPopup.createMemInducePopup owner;
	
	MemInduceRegisterListener(CustPopup.createMemInducePopup owner, CustPopup dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The application must be a BDApplication and the activity a TabGroupActivity, or the
		// casts throw ClassCastException.
		BDApplication appData = (BDApplication)owner.mActivity.getApplication();
		Intent userRegistration = new Intent((TabGroupActivity)owner.mActivity, UserRegistration.class);
		userRegistration.putExtra("ActivityID", "user_registration");
		
		appData.setTab5Intent(userRegistration);
		// Tab index 4 is zero-based, so this selects the fifth tab; the intent was stored just
		// before, so it is already in place when the tab changes.
		MainActivity.tabHost.setCurrentTab(4);
		
		dialog.dismiss();
	}

}
