/*
 * Click listener whose onClick does nothing.
 */
package com.galradex.etc;

import android.view.View;

class LoadingCancelClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {

	}
}
