/*
 * Shows a SubBannerItem's banners as a paging PrivalioBannerView row in the home list. Each bind
 * builds a fresh BannerPagerAdapter from the item's banners and sends banner clicks to
 * HomeActionHandler.onBannerClick. It also reports a banner through trackBanner whenever the
 * banner view's interactor calls back with a position. Attaching the row to the window starts
 * auto-scroll when there are two or more banners and reports the banner on screen. Detaching stops
 * auto-scroll.
 */
package com.privalio.presentation.ui.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.ToastUtils;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.model.BannerItem;
import com.privalio.presentation.ui.home.model.SubBannerItem;
import com.privalio.presentation.widget.BannerPagerAdapter;
import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import java.util.List;

public class SubBannerAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

	private final HomeActionHandler homeHandler;
	/**
	 * Passed to every BannerPagerAdapter this delegate creates.
	 */
	private Context context;


	public SubBannerAdapterDelegate(Context context, HomeActionHandler homeHandler) {
		this.context = context;
		this.homeHandler = homeHandler;
	}

	@Override
	protected boolean isForViewType(ListItem item,
	                    List<ListItem> items,
	                    int position) {
		// Only SubBannerItem rows reach this delegate, and the cast in onBindViewHolder relies on
		// that.
		return item instanceof SubBannerItem;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateViewHolder(parent);
	}

	protected ViewHolder inflateViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_small_banners, parent, false);
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(ListItem item,
	                 RecyclerView.ViewHolder viewHolder,
	                 List<Object> payloads) {
		bindSubBanner((SubBannerItem) item, (ViewHolder) viewHolder, payloads);
	}

	protected void bindSubBanner(SubBannerItem item, final ViewHolder viewHolder, List<Object> payloads) {
		// The row is hidden when ToastUtils.isEmpty reports no banners. The adapter is still
		// rebuilt below, so a recycled holder never keeps an earlier item's banners.
		if (ToastUtils.isEmpty(item.getBanners())) {
			viewHolder.itemView.setVisibility(View.GONE);
		} else {
			viewHolder.itemView.setVisibility(View.VISIBLE);
		}
		setupBannerAdapter(item, viewHolder);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		// Stops paging while the row is off screen. onViewAttachedToWindow restarts it.
		super.onViewDetachedFromWindow(holder);
		((ViewHolder)holder).privalioBannerView.stopAutoScroll();
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// Returns for holders of other types before any cast.
		if (!(holder instanceof ViewHolder)) {
			return;
		}
		BannerPagerAdapter<BannerItem> bannerPagerAdapter =
				((ViewHolder)holder).privalioBannerView.getAdapter();

		if (bannerPagerAdapter != null) {
			// Auto-scroll needs at least two pages; a single banner has nothing to page to.
			if (bannerPagerAdapter.getCount() > 1) {
				((ViewHolder)holder).privalioBannerView.startAutoScroll();
			}

			// Reports the banner on screen on every attach. For example, a row that comes back
			// showing page 2 reports that banner with pos 2. Nothing is reported when getItem
			// returns null.
			int pos = ((ViewHolder)holder).privalioBannerView.getCurrentItemPosition();
			BannerItem bannerItem = bannerPagerAdapter.getItem(pos);
			if (bannerItem != null) {
				trackBannerClick(bannerItem, pos);
			}
		}
	}
	private void setupBannerAdapter(SubBannerItem subBannerItem, ViewHolder viewHolder) {
		// A new adapter is built on every bind, which replaces whatever the holder showed before.
		BannerPagerAdapter<BannerItem> pagerAdapter = new BannerPagerAdapter<>(context);
		pagerAdapter.setItems(subBannerItem.getBanners());
		// The lambda passes the clicked banner's id, link URL, position and tracking code to
		// onBannerClick.
		pagerAdapter.setBinder((banner, pos) -> {
			homeHandler.onBannerClick(banner.getBannerId(), banner.getLinkUrl(), pos, banner.getTrackingCode());
		});
		viewHolder.privalioBannerView.setAdapter(pagerAdapter);
		viewHolder.privalioBannerView.setInteractor(pos -> {
			// The size check keeps get(pos) from running on an empty list. pos itself is used
			// exactly as the banner view supplies it.
			if (subBannerItem.getBanners().size() > 0) {
				trackBannerClick(subBannerItem.getBanners().get(pos), pos);
			}
		});
	}

	private void trackBannerClick(BannerItem bannerItem, int pos) {
		// Reports through trackBanner, a path separate from the onBannerClick binder, using the
		// same four banner fields.
		homeHandler.trackBanner(bannerItem.getBannerId(), bannerItem.getLinkUrl(), pos, bannerItem.getTrackingCode());
	}

	/**
	 * Holds the banner view, which ButterKnife fills when the holder is constructed.
	 */
	public static final class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.banner_view)
		PrivalioBannerView privalioBannerView;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
