/*
 * Shows a SmallBannersItem as an auto-scrolling banner carousel in a delegate-based RecyclerView
 * adapter. Each bind hides the row when the banner list is empty, then builds a fresh
 * BannerPagerAdapter from the item's banners. Page clicks go to onHouseBannerClick and page
 * changes to onHouseBannerImpression. Attaching the row to the window starts auto scroll and
 * reports the visible page as an impression; detaching stops auto scroll, so paging runs only
 * while the row is on screen.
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
import com.privalio.presentation.ui.home.item.BannerItem;
import com.privalio.presentation.ui.home.item.SmallBannersItem;
import com.privalio.presentation.widget.BannerPagerAdapter;
import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import java.util.List;

public class HouseBannerAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    /**
     * Used only to build the pager adapter in bindBanners.
     */
    private final Context context;
    private final HomeActionHandler handler;

    public HouseBannerAdapterDelegate(Context context, HomeActionHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    // Untyped overrides of the base delegate, forwarding to the typed methods below.
    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((SmallBannersItem) item, (ViewHolder) holder, payloads);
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
        return item instanceof SmallBannersItem;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_small_banners, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(SmallBannersItem item, ViewHolder holder, List<Object> payloads) {
        if(ToastUtils.isEmpty(item.getBanners())) {
            // GONE collapses the row so an empty item takes no space; VISIBLE is set in the other
            // branch because a recycled holder may have been hidden.
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // Runs even for an empty item, so the carousel never keeps banners from an item it showed
        // before.
        bindBanners(item, holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(holder instanceof ViewHolder) {
            BannerPagerAdapter adapter = ((ViewHolder) holder).privalioBannerView.getAdapter();
            if(adapter != null) {
                // A single banner has nothing to page to, so auto scroll starts only for two or
                // more items.
                if(adapter.getItemCount() > 1) {
                    ((ViewHolder) holder).privalioBannerView.startAutoScroll();
                }
                // Runs on every attach, so a row scrolled off screen and back reports its current
                // page again.
                int position = ((ViewHolder) holder).privalioBannerView.getCurrentItemPosition();
                BannerItem bannerItem = (BannerItem) adapter.getItem(position);
                if(bannerItem != null) {
                    trackBannerClick(bannerItem, position);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Auto scroll stops when the row leaves the window and is restarted by the next attach.
        super.onViewDetachedFromWindow(holder);
        ((ViewHolder) holder).privalioBannerView.stopAutoScroll();
    }

    private void bindBanners(SmallBannersItem item, final ViewHolder holder) {
        BannerPagerAdapter<BannerItem> adapter = new BannerPagerAdapter<>(context);
        adapter.setItems(item.getBanners());
        adapter.setOnItemClickListener((bannerItem, pagePosition) -> {
            handler.onHouseBannerClick(bannerItem.getId(), bannerItem.getTitle(), pagePosition, bannerItem.getLink());
        });
        holder.privalioBannerView.setAdapter(adapter);
        // The interactor's position indexes the item's banner list directly, so with three banners
        // position 2 reports the third one; an empty list is skipped.
        holder.privalioBannerView.setInteractor(position -> {
            if(item.getBanners().size() > 0) {
                trackBannerClick(item.getBanners().get(position), position);
            }
        });
    }

    /**
     * Reports an impression, not a click, passing the banner's id, title, page position and link
     * to the handler.
     */
    private void trackBannerClick(BannerItem bannerItem, int position) {
        handler.onHouseBannerImpression(bannerItem.getId(), bannerItem.getTitle(), position, bannerItem.getLink());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_view)
        PrivalioBannerView privalioBannerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
