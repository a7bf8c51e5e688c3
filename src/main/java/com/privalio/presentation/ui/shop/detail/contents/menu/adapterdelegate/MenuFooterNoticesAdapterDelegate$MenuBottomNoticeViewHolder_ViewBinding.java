/*
 * Finds the container that holds the footer notices inside a MenuBottomNoticeViewHolder's item
 * view and assigns it to the holder, then nulls it on unbind. The lookup is required, so a missing
 * view or one that is not a ViewGroup fails when the holder is built.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class MenuFooterNoticesAdapterDelegate$MenuBottomNoticeViewHolder_ViewBinding implements Unbinder {
	private MenuFooterNoticesAdapterDelegate.MenuBottomNoticeViewHolder target;

	@UiThread
	public MenuFooterNoticesAdapterDelegate$MenuBottomNoticeViewHolder_ViewBinding(MenuFooterNoticesAdapterDelegate.MenuBottomNoticeViewHolder target, View source) {
		this.target = target;

		target.footerNoticesLayout = Utils.findRequiredViewAsType(source, R.id.menu_footer_notices_contents_layout, "field 'footerNoticesLayout'", ViewGroup.class);
	}

	@Override
	public void unbind() {
		MenuFooterNoticesAdapterDelegate.MenuBottomNoticeViewHolder target = this.target;
		// Once cleared, a further unbind call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.footerNoticesLayout = null;
	}
}
