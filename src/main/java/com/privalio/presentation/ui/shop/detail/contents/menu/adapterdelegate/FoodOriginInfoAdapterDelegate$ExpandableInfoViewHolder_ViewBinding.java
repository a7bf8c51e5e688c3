/*
 * Looks up the expandable text view and the open/close label inside an ExpandableInfoViewHolder's
 * item view and stores them in the holder's fields, then clears them again on unbind. Each lookup
 * is a required ButterKnife lookup, so a missing view or a view of the wrong type fails at
 * construction.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.ExpandableTextView;
import com.renrinex.R;

public class FoodOriginInfoAdapterDelegate$ExpandableInfoViewHolder_ViewBinding implements Unbinder {
	private FoodOriginInfoAdapterDelegate.ExpandableInfoViewHolder target;

	@UiThread
	public FoodOriginInfoAdapterDelegate$ExpandableInfoViewHolder_ViewBinding(FoodOriginInfoAdapterDelegate.ExpandableInfoViewHolder target, View source) {
		this.target = target;

		target.mExpandableTextView = Utils.findRequiredViewAsType(source, R.id.menu_footer_food_origin_expandable, "field 'mExpandableTextView'", ExpandableTextView.class);
		target.mExpandableSwitch = Utils.findRequiredViewAsType(source, R.id.menu_footer_food_origin_open, "field 'mExpandableSwitch'", TextView.class);
	}

	@Override
	public void unbind() {
		FoodOriginInfoAdapterDelegate.ExpandableInfoViewHolder target = this.target;
		// A second unbind finds the target already nulled and throws, so each binding can be
		// cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields lets the holder drop its view references once bindings are cleared.
		target.mExpandableTextView = null;
		target.mExpandableSwitch = null;
	}
}
