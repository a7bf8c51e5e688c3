/*
 * Handles taps in the event sort popup: each of the four sort buttons posts message 11600 carrying
 * its PopupEventMoaSortType to the popup's handler. Every tap, on a sort button or on any other
 * view, dismisses the dialog.
 */
package com.galradex.etc;

import android.os.Message;
import android.view.View;

import com.renrinex.R;
import com.galradex.config.Config;

class EventMoaSortClickListener implements View.OnClickListener {
	private final CustPopup.createEventMoaSortPoup popup;
	
	EventMoaSortClickListener(final CustPopup.createEventMoaSortPoup popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		// Cases are chosen by view id, so one listener can serve all the buttons; Message.obtain
		// places the sort type in Message.obj.
		switch (v.getId()) {
		case R.id.popup_eventmoa_baedal_ib:
			popup.mHandler.sendMessage(Message.obtain(popup.mHandler, 11600, Config.PopupEventMoaSortType.BAEDAL));
			popup.dialog.dismiss();
			break;
		case R.id.popup_eventmoa_baro_ib:
			popup.mHandler.sendMessage(Message.obtain(popup.mHandler, 11600, Config.PopupEventMoaSortType.BARO));
			popup.dialog.dismiss();
			break;
		case R.id.popup_eventmoa_franchise_ib:
			popup.mHandler.sendMessage(Message.obtain(popup.mHandler, 11600, Config.PopupEventMoaSortType.FRANCHISE));
			popup.dialog.dismiss();
			break;
		case R.id.popup_eventmoa_allshow_ib:
			popup.mHandler.sendMessage(Message.obtain(popup.mHandler, 11600, Config.PopupEventMoaSortType.ALLSHOW));
			popup.dialog.dismiss();
			break;
		// Any other view closes the popup without sending a message.
		default:
			popup.dialog.dismiss();
			break;
		}
	}
}
