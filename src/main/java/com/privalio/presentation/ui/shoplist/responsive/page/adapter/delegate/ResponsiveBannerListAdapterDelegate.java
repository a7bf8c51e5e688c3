/*
 * Shows a BannerListItem row as a paged banner carousel. The row's RecyclerView picks this
 * delegate by item type. onBindViewHolder gives each bind a fresh BannerPagerAdapter holding the
 * item's banners, and hides the row when there are none. The click listener and interactor it
 * installs both receive this delegate. When the row is attached to the window, auto-scroll starts
 * and the visible banner is reported to the listener's host presenter; detaching stops
 * auto-scroll.
 */
package com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import app.main.presentation.ui.shoplist.responsive.page.adapter.ResponsiveBannerListener;
import app.main.presentation.ui.shoplist.responsive.page.adapter.BannerInteractor;
import app.main.presentation.ui.shoplist.responsive.page.adapter.BannerItemClickListener;
import app.main.presentation.ui.shoplist.responsive.page.adapter.BannerListener;
import app.client.presentation.feature.shoplist.common.banner.BannerListItem;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.client.presentation.feature.model.banner.BannerItem;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.widget.BannerPagerAdapter;
import app.main.util.ProviderUtils;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ResponsiveBannerListAdapterDelegate extends AbsListItemAdapterDelegate<BannerListItem, ListItem, ResponsiveBannerListAdapterDelegate.ViewHolder> {

    /**
     * Assigned from outside; while it is null, attached rows report no shown banner. When set, it
     * must be a ResponsiveBannerListener, because onViewAttachedToWindow casts it to reach the
     * host presenter.
     */
    public BannerListener listener;
    public String sectionKey;

    public ResponsiveBannerListAdapterDelegate(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout params resolve.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_responsive_shops_banner_list, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A row hidden for want of banners keeps its old adapter, which is not shown.
            BannerPagerAdapter pagerAdapter = viewHolder.bannerView.getVisibility() == View.VISIBLE ? viewHolder.bannerView.getAdapter() : null;
            // Auto-scroll is started only when there is something to page through: three banners
            // start it, a single banner stays still.
            if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                viewHolder.bannerView.startAutoScroll(4);
            }

            // The reported id comes from the page now showing, so a holder re-attached on its
            // third page reports that banner and position 2. Each banner item must be a BannerItem
            // for the cast to hold.
            if (pagerAdapter != null && ProviderUtils.isNotNull(listener)) {
                int position = viewHolder.bannerView.getCurrentItemPosition();
                String bannerId = ((BannerItem) pagerAdapter.getItem(position)).bannerId;
                ((ResponsiveBannerListener) listener).host.presenter.onBannerShown(bannerId, position);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stopping here keeps rows that have scrolled off screen from paging in the background; it
        // runs whether or not auto-scroll was started.
        viewHolder.bannerView.stopAutoScroll();
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> list, int position) {
        return item instanceof BannerListItem;
    }

    @Override
    public void onBindViewHolder(BannerListItem item, ViewHolder holder, List<Object> list) {
        BannerListItem listItem = (BannerListItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        if (ViewUtils.isNotEmpty(listItem.banners)) {
            // Visibility is set on every bind because a recycled holder may have been hidden by an
            // earlier item with no banners.
            viewHolder.bannerView.setVisibility(View.VISIBLE);
            // A new adapter per bind means a recycled holder never shows the previous item's
            // banners, and the new item's list is shared rather than copied.
            BannerPagerAdapter pagerAdapter = new BannerPagerAdapter<>(viewHolder.bannerView.getContext());
            pagerAdapter.items = listItem.banners;
            pagerAdapter.itemClickListener = new BannerItemClickListener(this);
            viewHolder.bannerView.setAdapter(pagerAdapter);
            viewHolder.bannerView.setInteractor(new BannerInteractor(this, listItem));
        } else {
            // GONE also frees the row's space. The previous adapter stays on the view, which is
            // why attach checks visibility first.
            viewHolder.bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Its one view is filled by ButterKnife when the holder is built, so bannerView is set before
     * any bind or attach call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bannerView)
        public PrivalioBannerView bannerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
