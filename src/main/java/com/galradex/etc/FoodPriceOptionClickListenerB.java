/*
 * Forwards a click on a food price option to setBt with the stored position and label, exactly as
 * FoodPriceOptionClickListenerA does.
 */
package com.galradex.etc;

import android.view.View;
import android.widget.TextView;

class FoodPriceOptionClickListenerB implements View.OnClickListener {
	private final CustPopup.createFoodPrice popup;
	private final int posi;
	private final TextView tvName;
	
	FoodPriceOptionClickListenerB(final CustPopup.createFoodPrice popup, final int posi, final TextView tvName) {
		this.popup = popup;
		this.posi = posi;
		this.tvName = tvName;
	}
	@Override
	public void onClick(View v) {
		popup.setBt(posi, tvName);
	}
}
