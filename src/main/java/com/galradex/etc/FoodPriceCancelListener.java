/*
 * When the food price dialog is cancelled, asks the popup's handler to deliver Util.DIALOG_DISMISS
 * 500 ms later instead of at once.
 */
package com.galradex.etc;

import android.content.DialogInterface;

import com.galradex.utils.Util;

class FoodPriceCancelListener implements DialogInterface.OnCancelListener {
	private final CustPopup.createFoodPrice popup;
	
	FoodPriceCancelListener(final CustPopup.createFoodPrice popup) {
		this.popup = popup;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		popup.mHandler.sendEmptyMessageDelayed(Util.DIALOG_DISMISS, 500);
	}
}
