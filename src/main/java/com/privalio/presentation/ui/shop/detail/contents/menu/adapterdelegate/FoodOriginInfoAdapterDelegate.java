/*
 * Shows a menu list's food-origin row as collapsible text with a separate open/close label.
 * isForViewType claims MenuOriginInfoItem rows, onCreateViewHolder inflates the row layout into an
 * ExpandableInfoViewHolder, and onBindViewHolder installs an expand-state listener and then pushes
 * the origin text together with the delegate's expanded flag. That single flag belongs to the
 * delegate, not to a holder, so every row it binds shares it; setExpanded and the listener both
 * write it, and it is read at each bind.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuOriginInfoItem;
import com.privalio.widget.ExpandableTextView;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.renrinex.R;

import java.util.List;

public class FoodOriginInfoAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

	// Kept across rebinds so a recycled view shows the last toggled state
	private boolean expanded = true;

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.item_eatout_shop_menu_expandable_info, parent, false);
		return new ExpandableInfoViewHolder(itemView);
	}

	@Override
	protected void onBindViewHolder(@NonNull List<RecyclerItem> items, int position, @NonNull final RecyclerView.ViewHolder viewHolder, @Nullable List<Object> payloads) {

		// The cast relies on isForViewType having matched this position; any other item type here
		// throws ClassCastException.
		MenuOriginInfoItem item = (MenuOriginInfoItem) items.get(position);
		final ExpandableInfoViewHolder holder = (ExpandableInfoViewHolder) viewHolder;

		// The listener is replaced on every bind, so it always captures the holder currently
		// showing this row rather than one from an earlier bind.
		holder.mExpandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
			@Override
			public void onExpandStateChanged(TextView textView, boolean isExpanded, boolean byClick) {
				Context context = textView.getContext();
				expanded = !isExpanded;
				// The label offers the opposite action: an expanded text shows the close string, a
				// collapsed one shows the open string, both parsed as HTML.
				if (isExpanded) {
					holder.mExpandableSwitch.setText(Html.fromHtml(context.getString(R.string.food_origin_close)));
				} else {
					holder.mExpandableSwitch.setText(Html.fromHtml(context.getString(R.string.food_origin_open)));
				}
			}
		});

		// The listener is installed before this call, so any state change raised while applying
		// the text already finds it in place.
		holder.mExpandableTextView.setTextAndExpanded(item.getOriginInfo(), expanded);
	}

	@Override
	public boolean isForViewType(@NonNull List<RecyclerItem> items, int position) {
		return items.get(position) instanceof MenuOriginInfoItem;
	}

	/**
	 * The new value only reaches the view at the next bind; rows already on screen keep their
	 * state.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
	 * constructor.
	 */
	public static class ExpandableInfoViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.menu_footer_food_origin_expandable)
		ExpandableTextView mExpandableTextView;
		@BindView(R.id.menu_footer_food_origin_open)
		TextView mExpandableSwitch;

		public ExpandableInfoViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
