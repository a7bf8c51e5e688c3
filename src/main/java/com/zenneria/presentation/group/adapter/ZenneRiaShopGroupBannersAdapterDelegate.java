/*
 * Shows a banner carousel row in a delegated RecyclerView list, chosen for each BannersItem
 * element. Binding gives the banner view a fresh BannerItemsAdapter holding the item's banners and
 * a BannerEventHandler around the delegate's listener. RecyclerView binds a holder before
 * attaching it, so the attach hook reads the adapter that bind installed and starts auto-scroll
 * when that adapter has several pages. Detaching stops the scroll again.
 */
package com.zenneria.presentation.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import com.privalio.presentation.widget.BannerPagerAdapter;
import app.core.util.ToastUtil;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import app.order.ui.group.BannerEventListener;
import app.order.ui.group.handler.BannerEventHandler;
import app.order.ui.group.item.BannersItem;
import app.order.banner.BannerItemsAdapter;

import java.util.List;

public class ZenneRiaShopGroupBannersAdapterDelegate extends AbsListItemAdapterDelegate<BannersItem, ListItem, ZenneRiaShopGroupBannersAdapterDelegate.ViewHolder> {

    public BannerEventListener eventListener;

    public ZenneRiaShopGroupBannersAdapterDelegate(BannerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_order_shop_group_banners, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Holders of any other class are ignored.
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder itemViewHolder = (ViewHolder) holder;

        BannerPagerAdapter savedAdapter = itemViewHolder.privalioBannerView.getAdapter();
        // With no adapter set there is nothing to scroll, so the hook exits.
        if (savedAdapter == null) {
            return;
        }

        // auto-scroll only when there is more than one banner
        if (savedAdapter.getCount() > 1) {
            itemViewHolder.privalioBannerView.startAutoScroll(4);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Stopping here pairs with the start in onViewAttachedToWindow, so scrolling runs only
        // while the row is attached.
        ViewHolder itemViewHolder = (ViewHolder) holder;
        itemViewHolder.privalioBannerView.stopAutoScroll();
    }

    @Override
    public boolean isForViewType(@NonNull ListItem item, @NonNull List list, int position) {
        return item instanceof BannersItem;
    }

    @Override
    public void onBindViewHolder(@NonNull BannersItem item, @NonNull ViewHolder holder, @NonNull List list) {
        // The listener is read once here and the handler keeps this value, so reassigning the
        // public field later affects only rows bound afterwards.
        BannerEventListener eventListener = this.eventListener;

        holder.privalioBannerView.setBottomToolbarLineVisibility(false);
        // GONE rather than INVISIBLE, so a row with no banners takes no space.
        holder.privalioBannerView.setVisibility(ToastUtil.isEmpty(item.banners) ? View.GONE : View.VISIBLE);

        // A new adapter on every bind keeps a recycled holder from showing its previous item's
        // banners.
        BannerItemsAdapter bannerItemsAdapter = new BannerItemsAdapter(holder.privalioBannerView.getContext());
        bannerItemsAdapter.items = item.banners;
        bannerItemsAdapter.listener = new BannerEventHandler(eventListener);
        // Items and listener are set before the adapter is handed to the view.
        holder.privalioBannerView.setAdapter(bannerItemsAdapter);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.privalioBannerView)
        public PrivalioBannerView privalioBannerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
