package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.ui.shop.detail.contents.menu.MenuContract;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuFoodItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuGroupItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuHeaderNoticeItem;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.util.StringUtils;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.renrinex.R;

import java.util.List;

/**
 * Renders the header block with title, promotion and notice text and a clickable origin link.
 */
public class MenuHeaderNoticesAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

	private MenuContract.Listener listener;

	public void setListener(MenuContract.Listener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isForViewType(@NonNull List<RecyclerItem> items, int position) {
		return items.get(position) instanceof MenuHeaderNoticeItem;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.item_eatout_shop_menu_header_notices, parent, false);
		return new MenuHeaderNoticesViewHolder(itemView);
	}

	@Override
	protected void onBindViewHolder(@NonNull List<RecyclerItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @Nullable List<Object> payloads) {
		MenuHeaderNoticeItem item = (MenuHeaderNoticeItem) items.get(position);
		MenuHeaderNoticesViewHolder holder = (MenuHeaderNoticesViewHolder) viewHolder;

		// The block is shown only when it has a title, promotion or notice; an origin alone keeps
		// it hidden.
		if (item.hasTitle() || item.hasPromotion() || item.hasNotice()) {
			holder.contentsLayout.setVisibility(View.VISIBLE);

			// The title view is shown for a promotion even without a title.
			holder.noticeTitleTextView.setVisibility(item.hasTitle() || item.hasPromotion() ? View.VISIBLE : View.GONE);

			if (item.hasOrigin()) {
				holder.noticeOriginTextView.setVisibility(View.VISIBLE);
			} else {
				holder.noticeOriginTextView.setVisibility(View.GONE);
			}

			String noticeAndPromotion = buildNoticeText(item);
			// Hidden when both promotion and notice are empty, so no blank line takes space.
			holder.noticeAndPromotionTextView.setVisibility(StringUtils.isAllEmpty(noticeAndPromotion) ? View.GONE : View.VISIBLE);
			holder.noticeAndPromotionTextView.setText(noticeAndPromotion);
		} else {
			holder.contentsLayout.setVisibility(View.GONE);
		}

		// Set on every bind, even when the block is hidden; a null listener makes the click do
		// nothing.
		holder.noticeOriginTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onOriginClick();
				}
			}
		});

		adjustContentsPadding(items, position, holder);
	}

	// Adds bottom spacing when a menu food or group item follows the notices
	private void adjustContentsPadding(@NonNull List<RecyclerItem> items, int position, @NonNull MenuHeaderNoticesViewHolder holder) {
		// The padding is only ever set, never reset, so a recycled holder keeps 8dp even when no
		// food or group item follows.
		if (position + 1 < items.size() && (items.get(position + 1) instanceof MenuFoodItem || items.get(position + 1) instanceof MenuGroupItem)) {
			View contentsLayout = holder.contentsLayout;
			int targetBottomPadding = DensityUtils.dpToPx(8.0F);
			// Skips setPadding when the value is already right, avoiding a needless layout pass.
			if (contentsLayout.getPaddingBottom() != targetBottomPadding) {
				contentsLayout.setPadding(contentsLayout.getPaddingLeft(), contentsLayout.getPaddingTop(), contentsLayout.getPaddingRight(), targetBottomPadding);
			}
		}
	}

	private String buildNoticeText(MenuHeaderNoticeItem item) {
		StringBuilder sb = new StringBuilder();
		if (item.hasPromotion()) {
			sb.append(item.getPromotion());
		}
		if (item.hasNotice()) {
			// A newline is added only between two parts, e.g. promotion "A" and notice "B" give
			// "A\nB", while notice alone gives "B".
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append(item.getNotice());
		}
		return sb.toString();
	}

	public static class MenuHeaderNoticesViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.header_notices_contents_layout)
		ViewGroup contentsLayout;
		@BindView(R.id.header_notices_notice_title_textview)
		TextView noticeTitleTextView;
		@BindView(R.id.header_notices_notice_and_promotion_textview)
		TextView noticeAndPromotionTextView;
		@BindView(R.id.header_notices_origin_textview)
		TextView noticeOriginTextView;

		public MenuHeaderNoticesViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
