/*
 * Finds the activity's toolbar, tab strip and pager in the given root view and writes them into
 * its fields. It keeps the activity so that unbind can set those fields back to null.
 */
package com.privalio.ui.franchise.shop;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

public class FranchiseShopActivity_ViewBinding implements Unbinder {
	private FranchiseShopActivity target;

	public FranchiseShopActivity_ViewBinding(FranchiseShopActivity target, View source) {
		this.target = target;

		// Each lookup passes the field's name, which the error message uses if the view is missing
		// or has the wrong type.
		target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
		target.tab = Utils.findRequiredViewAsType(source, R.id.franchise_shop_tab_container, "field 'tab'", PagerSlidingTabStrip.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.franchise_shop_viewpager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		FranchiseShopActivity target = this.target;
		// target is cleared on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.privalioToolbar = null;
		target.tab = null;
		target.viewPager = null;
	}
}
