/*
 * When the alarm popup is dismissed, reads the three saved alarm settings back from user
 * preferences and logs one analytics event for each setting that is on.
 */
package com.galradex.etc;

import android.content.Context;
import android.content.DialogInterface;

import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;

class AlarmPopupDismissListener implements DialogInterface.OnDismissListener {
	private final CustPopup.createAlarmPopup popup;
	
	AlarmPopupDismissListener(final CustPopup.createAlarmPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The settings are read back from preferences rather than taken from the switches, so the
		// events reflect only what the click listeners committed.
		final UserInfoSharedPreferences userInfoSP = new UserInfoSharedPreferences(popup.mContext, Context.MODE_PRIVATE);
		final boolean isPush = userInfoSP.getAlarmPush();
		final boolean isReview = userInfoSP.getAlarmReview();
		final boolean isCall = userInfoSP.getAlarmCall();
		final KontagentManager kontagentManager = new KontagentManager(popup.mContext);
		// Each flag is checked on its own, so zero to three events are sent; the call setting is
		// reported as the autosave event.
		if(isPush) kontagentManager.setKontEvent(KontEnum.TheBogiClick.ALARM_SETTING_PUSH);
		if(isReview) kontagentManager.setKontEvent(KontEnum.TheBogiClick.ALARM_SETTING_REVIEW);
		if(isCall) kontagentManager.setKontEvent(KontEnum.TheBogiClick.ALARM_SETTING_AUTOSAVE);
	}
}
