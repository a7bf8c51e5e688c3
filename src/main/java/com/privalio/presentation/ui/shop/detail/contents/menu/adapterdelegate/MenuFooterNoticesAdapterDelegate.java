/*
 * Shows a menu footer block made of several text notices. Instead of a fixed layout, the holder
 * keeps a pool of notice TextViews that it adds to its container on demand and reuses on later
 * binds. onBindViewHolder walks the item's notice list by position, growing the pool until that
 * index exists, then shows non-empty notices and hides empty slots and any pooled views left over
 * from a longer earlier list. The pool and the container's added children grow together and are
 * never removed.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuFooterNoticeItem;
import com.privalio.util.StringUtils;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

public class MenuFooterNoticesAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

	@Override
	public boolean isForViewType(@NonNull List<RecyclerItem> items, int position) {
		return items.get(position) instanceof MenuFooterNoticeItem;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.item_eatout_shop_menu_footer_notices, parent, false);
		return new MenuBottomNoticeViewHolder(itemView);
	}

	@Override
	protected void onBindViewHolder(@NonNull List<RecyclerItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @Nullable List<Object> payloads) {
		MenuFooterNoticeItem item = (MenuFooterNoticeItem) items.get(position);
		MenuBottomNoticeViewHolder holder = (MenuBottomNoticeViewHolder) viewHolder;

		// With no notices the whole container is hidden; the pooled views inside keep whatever
		// state they had.
		if (item.hasNotices()) {
			holder.footerNoticesLayout.setVisibility(View.VISIBLE);
			for (int idx=0; idx<item.getNotices().size(); idx++) {
				String notice = item.getNotices().get(idx);
				// Empty notices are skipped, and any slot left from a previous bind is hidden.
				if (StringUtils.isAllEmpty(notice) == false) {
					// Notice views are created lazily and reused on rebind
					while (idx >= holder.getNoticeCount()) {
						holder.addNoticeView();
					}
					// Views beyond the current notice count are hidden after this loop.
					holder.getNoticeView(idx).setVisibility(View.VISIBLE);
					holder.getNoticeView(idx).setText(notice);
				} else if (idx < holder.getNoticeCount()) {
					holder.getNoticeView(idx).setVisibility(View.GONE);
				}
			}
			// Hides pool entries past the end of this list; for example, a pool of 5 bound to 3
			// notices hides views 3 and 4.
			for (int idx=item.getNotices().size(); idx<holder.getNoticeCount(); idx++) {
				holder.getNoticeView(idx).setVisibility(View.GONE);
			}
		} else {
			holder.footerNoticesLayout.setVisibility(View.GONE);
		}
	}

	public static class MenuBottomNoticeViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.menu_footer_notices_contents_layout) public ViewGroup footerNoticesLayout;
		/**
		 * Index i holds the view that shows notice i; the list only grows.
		 */
		private List<TextView> noticeTextViews = new ArrayList<>();

		public MenuBottomNoticeViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public int getNoticeCount() {
			return noticeTextViews.size();
		}

		/**
		 * Throws IndexOutOfBoundsException for an index not yet added, which is why callers
		 * compare with getNoticeCount first.
		 */
		public TextView getNoticeView(int idx) {
			return noticeTextViews.get(idx);
		}

		/**
		 * The view is inflated against the item view only to get layout params, then attached to
		 * the notices container.
		 */
		public void addNoticeView() {
			final View v = inflateNoticeView((ViewGroup) itemView);
			// The first notice view in the pool loses its top padding so the block starts flush
			// with the container.
			if (noticeTextViews.size() == 0) {
				v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), v.getPaddingBottom());
			}
			footerNoticesLayout.addView(v);

			TextView noticeTextView = ((TextView) v.findViewById(R.id.footer_notice_textview));
			noticeTextViews.add(noticeTextView);
		}

		/**
		 * With attachToRoot false the parent only supplies layout params; the caller adds the
		 * returned view itself.
		 */
		private View inflateNoticeView(ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			return inflater.inflate(R.layout.item_eatout_shop_menu_footer_notice, parent, false);
		}
	}
}
