/*
 * Binds DotIndicator's dotContainer field by finding the required R.id.dotContainer view in the
 * given view and casting it to LinearLayout; unbind leaves the field set.
 */
package com.privalio.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class DotIndicator_ViewBinding implements Unbinder {
	public DotIndicator_ViewBinding(DotIndicator dotIndicator, View view) {
		dotIndicator.dotContainer = Utils.castView(Utils.findRequiredView(view, R.id.dotContainer, "field 'dotContainer'"), R.id.dotContainer, "field 'dotContainer'", LinearLayout.class);
	}

	@Override
	public void unbind() {
	}
}
