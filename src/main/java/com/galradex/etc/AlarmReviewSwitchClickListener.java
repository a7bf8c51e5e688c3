/*
 * Toggles the review-alarm switch in the alarm popup by inverting the clicked view's selection,
 * redrawing it through setSwitcher and committing the value under the review-alarm preference key.
 */
package com.galradex.etc;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

class AlarmReviewSwitchClickListener implements View.OnClickListener {
	private final CustPopup.createAlarmPopup popup;
	private final View switcherBg;
	private final ImageView switcher;
	private final SharedPreferences.Editor edit;
	
	AlarmReviewSwitchClickListener(final CustPopup.createAlarmPopup popup, final View switcherBg, final ImageView switcher, final SharedPreferences.Editor edit) {
		this.popup = popup;
		this.switcherBg = switcherBg;
		this.switcher = switcher;
		this.edit = edit;
	}
	@Override
	public void onClick(View v) {
		final boolean isSelected = !v.isSelected();
		popup.setSwitcher(switcherBg, switcher, isSelected, true);
		edit.putBoolean("Key_alarm_review", isSelected);
		// commit() writes synchronously, so the value is stored before the click handler returns.
		edit.commit();
	}
	
}
