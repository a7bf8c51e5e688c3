/*
 * After a radio tap, sets the group's isSelBt to whether any radio marker in the popup is visible,
 * then has the popup recheck the send button.
 */
package com.galradex.etc;

import android.view.View;

import com.galradex.item.baro.BaroPriceGroupItem;

class FoodPriceRadioClickListener implements View.OnClickListener {
	private final CustPopup.createFoodPrice popup;
	private final BaroPriceGroupItem data;
	
	FoodPriceRadioClickListener(final CustPopup.createFoodPrice popup, final BaroPriceGroupItem data) {
		this.popup = popup;
		this.data = data;
	}
	@Override
	public void onClick(View v) {
		data.isSelBt = false;
		// Example: markers GONE, VISIBLE, GONE stop the loop at index 1 with isSelBt true; if all
		// are GONE it stays false.
		for( int k = 0 ; k < popup.mRadio.length ; k++ ) {
			if ( popup.mRadio[k].getVisibility() == View.VISIBLE ) {
				data.isSelBt = true;
				break;
			}
		}
		popup.setBtSendDataCheck();
	}
}
