/*
 * Adapter delegate for home list rows that hold a CurationTitleItem. It inflates the title row and
 * gives it a top margin that depends on whether a DividerItem comes just before it. It then shows
 * the title, and on click opens the item's link and reports the click. matches stores the whole
 * list each time it is asked, and applyTopMargin later reads that stored list, so a type check
 * must have run before any bind.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.item.CurationTitleItem;
import com.privalio.presentation.ui.home.item.DividerItem;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.ui.Navigator;
import com.privalio.util.DebouncedClickListener;
import com.privalio.util.TextViewUtils;
import com.renrinex.R;

import java.util.List;

public class CurationTitleAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
	/**
	 * Used here only to report title clicks after navigation.
	 */
	private final HomeActionHandler navigator;

	/**
	 * Last list passed to matches; applyTopMargin looks up the bound item's neighbour in it.
	 */
	private List<ListItem> items;

	public CurationTitleAdapterDelegate(HomeActionHandler navigator) {
		this.navigator = navigator;
	}

	@Override
	protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
		bindItem((CurationTitleItem) item, (ViewHolder) holder, payloads);
	}

	@Override
	protected boolean isForViewType(Object item, List items, int position) {
		return matches((ListItem) item, items, position);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return createViewHolder(parent);
	}

	protected boolean matches(ListItem item, List<ListItem> items, int position) {
		// Stored on every type check, so bindItem always reads the list from the most recent
		// check.
		this.items = items;
		return item instanceof CurationTitleItem;
	}

	protected ViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.viewholder_curation_title, parent, false);

		return new ViewHolder(view);
	}

	protected void bindItem(CurationTitleItem item, ViewHolder holder, List<Object> payloads) {
		applyTopMargin(item, holder);
		bindTitle(item, holder);
	}

	private void applyTopMargin(CurationTitleItem item, ViewHolder holder) {
		int topMargin = 50;
		// indexOf returns -1 for an item not in the list, giving -2 here, so the DividerItem check
		// is skipped and the margin stays 50dp. Example: an item at index 4 gives 3; if item 3 is
		// a DividerItem the margin becomes 35dp.
		int index = items.indexOf(item) - 1;
		// The cast requires the row's layout params to be MarginLayoutParams, otherwise
		// ClassCastException.
		ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams());
		if (index > -1 && this.items.get(index) instanceof DividerItem) {
			topMargin = 35;
		}
		// Set on every bind, so a recycled holder never keeps the margin of the item it showed
		// before.
		params.topMargin = DensityUtils.dpToPx(topMargin);
	}

	private void bindTitle(CurationTitleItem item, ViewHolder holder) {
		TextViewUtils.setText(holder.curationTitleTextView, item.getTitle());
		// Returning false leaves the touch unconsumed, so the view's own handling still runs and
		// the click listener below still fires.
		holder.curationTitleTextView.setOnTouchListener((v, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(0.4f);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_UP:
					v.setAlpha(1f);
					break;
			}
			return false;
		});
		holder.curationTitleTextView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// Navigation and tracking run together 150 ms after the debounced click, posted on
				// the view; item is the one captured at this bind.
				v.postDelayed(() -> {
					Navigator.navigate(v.getContext(), item.getLinkUrl());
					navigator.trackCurationTitleClick(item.getLinkUrl(), item.getTrackingId());
				}, 150);
			}
		});

	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.curation_title_textview)
		TextView curationTitleTextView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
