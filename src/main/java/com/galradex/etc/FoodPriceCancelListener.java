package com.galradex.etc;

import android.content.DialogInterface;

class FoodPriceCancelListener implements DialogInterface.OnCancelListener {
	private final CustPopup.createFoodPrice popup;
	
	FoodPriceCancelListener(final CustPopup.createFoodPrice popup) {
		this.popup = popup;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		popup.mHandler.sendEmptyMessageDelayed(1818, 500);
	}
}
