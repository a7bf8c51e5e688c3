/*
 * Shows the top banner row in a shop list RecyclerView, handling every position whose item is a
 * TopBannerItem. Each bind gives the banner view a new adapter with the item's banners and hides
 * the row when there are none. Attach and detach start and stop the banner's auto scroll, which
 * runs only with more than one banner.
 */
package com.privalio.ui.shoplist.pager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.widget.PrivalioBannerView;
import com.privalio.presentation.widget.BannerPagerAdapter;
import com.privalio.util.ToastUtils;
import com.renrinex.R;

import java.util.List;

public class TopBannerAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ListItem>> {
    @Override
    protected boolean isForViewType(List<ListItem> items, int position) {
        // Claims only TopBannerItem rows, so other delegates handle every other item type.
        return items.get(position) instanceof TopBannerItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent; RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list_top_banners, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        TopBannerItem topBannerItem = (TopBannerItem) items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        bindBanner(topBannerItem, viewHolder);
        updateVisibility(topBannerItem, viewHolder);
    }

    private void bindBanner(TopBannerItem topBannerItem, ViewHolder viewHolder) {
        // A new adapter on every bind, so a reused holder never shows banners from a previous
        // item.
        BannerPagerAdapter adapter = new BannerPagerAdapter<>(viewHolder.itemView.getContext());
        adapter.setItems(topBannerItem.getBanners());
        viewHolder.bannerView.setAdapter(adapter);
    }

    private void updateVisibility(TopBannerItem topBannerItem, ViewHolder viewHolder) {
        // An empty banner list hides the whole row with GONE, so it takes no space.
        if (ToastUtils.isEmpty(topBannerItem.getBanners())) {
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stops scrolling when the row leaves the screen; attaching starts it again.
        viewHolder.bannerView.stopAutoScroll();
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof ViewHolder) {
            BannerPagerAdapter shopListBannerItems = ((ViewHolder) holder).bannerView.getAdapter();
            // RecyclerView binds before it attaches, so the adapter set in bindBanner is in place
            // here; with zero or one banner there is nothing to scroll.
            if (shopListBannerItems != null && shopListBannerItems.getCount() > 1) {
                ((ViewHolder) holder).bannerView.startAutoScroll();
            }
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_view)
        PrivalioBannerView bannerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills bannerView from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
