/*
 * Cancels the food price dialog on click; cancel() rather than dismiss() lets the cancel listener
 * run.
 */
package com.galradex.etc;

import android.view.View;

class FoodPriceCancelClickListener implements View.OnClickListener {
	private final CustPopup dialog;
	
	FoodPriceCancelClickListener(final CustPopup dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
