/*
 * Finds the header notice views (the content container, title, notice/promotion text and origin
 * link) inside a MenuHeaderNoticesViewHolder's item view and assigns them to the holder, then
 * clears all four fields on unbind. Every lookup is required and type-checked, so a missing id or
 * wrong view class fails when the holder is created.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class MenuHeaderNoticesAdapterDelegate$MenuHeaderNoticesViewHolder_ViewBinding implements Unbinder {
	private MenuHeaderNoticesAdapterDelegate.MenuHeaderNoticesViewHolder target;

	@UiThread
	public MenuHeaderNoticesAdapterDelegate$MenuHeaderNoticesViewHolder_ViewBinding(MenuHeaderNoticesAdapterDelegate.MenuHeaderNoticesViewHolder target, View source) {
		this.target = target;

		target.contentsLayout = Utils.findRequiredViewAsType(source, R.id.header_notices_contents_layout, "field 'contentsLayout'", ViewGroup.class);
		target.noticeTitleTextView = Utils.findRequiredViewAsType(source, R.id.header_notices_notice_title_textview, "field 'noticeTitleTextView'", TextView.class);
		target.noticeAndPromotionTextView = Utils.findRequiredViewAsType(source, R.id.header_notices_notice_and_promotion_textview, "field 'noticeAndPromotionTextView'", TextView.class);
		target.noticeOriginTextView = Utils.findRequiredViewAsType(source, R.id.header_notices_origin_textview, "field 'noticeOriginTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		MenuHeaderNoticesAdapterDelegate.MenuHeaderNoticesViewHolder target = this.target;
		// Nulling target first means a repeated unbind throws rather than clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.contentsLayout = null;
		target.noticeTitleTextView = null;
		target.noticeAndPromotionTextView = null;
		target.noticeOriginTextView = null;
	}
}
