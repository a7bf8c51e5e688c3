/*
 * Picks the none option of a food price group: clears the group's selection flag, hides every
 * radio marker, colors the first name orange and the rest black, and shows the not-selected
 * checkbox.
 */
package com.galradex.etc;

import android.graphics.Color;
import android.view.View;

import com.galradex.item.baro.BaroPriceGroupItem;

class FoodPriceNoneClickListener implements View.OnClickListener {
	private final CustPopup.createFoodPrice popup;
	private final BaroPriceGroupItem data;
	
	FoodPriceNoneClickListener(final CustPopup.createFoodPrice popup, final BaroPriceGroupItem data) {
		this.popup = popup;
		this.data = data;
	}
	@Override
	public void onClick(View v) {
		data.isSelBt = false;
		for ( int u = 0 ; u < popup.mRadio.length ; u++ ) {
			popup.mRadio[u].setVisibility(View.GONE);
		}
		for ( int u = 0 ; u < popup.tv_name_arr.size() ; u++ ) {
			// Only index 0 gets the highlight color; every other label is reset to black.
			if ( u == 0 ) {
				popup.tv_name_arr.get(u).setTextColor(Color.parseColor("#ff6c00"));
			} else {
				popup.tv_name_arr.get(u).setTextColor(Color.parseColor("#000000"));
			}
		}
		popup.notSel_cb.setVisibility(View.VISIBLE);

		// The send-button check runs here only when popup.Max is 1.
		if ( popup.Max == 1 ) {
			popup.setBtSendDataCheck();
		}
	}
}
