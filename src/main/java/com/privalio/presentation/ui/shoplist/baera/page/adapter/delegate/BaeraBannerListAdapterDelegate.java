/*
 * Renders BannerListItem rows of the shop grid as a paging banner. Binding creates a fresh
 * BannerPagerAdapter over the item's banners, or hides the row when there are none. Attaching the
 * row to the window starts auto scroll when there is more than one page and reports the banner
 * currently shown to the presenter. Detaching stops the scroll.
 */
package com.privalio.presentation.ui.shoplist.baera.page.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import com.privalio.presentation.model.ListItem;
import app.client.presentation.feature.model.banner.BannerItem;
import app.client.presentation.feature.shoplist.common.banner.BannerListItem;
import app.client.presentation.feature.shoplist.page.baera.BannerActionHandler;
import app.client.presentation.feature.shoplist.page.baera.adapter.delegate.BannerCallbacks;
import app.client.presentation.feature.shoplist.page.baera.adapter.delegate.BannerInteractor;
import app.client.presentation.feature.shoplist.page.baera.adapter.delegate.BannerPageListener;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.presentation.widget.BannerPagerAdapter;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class BaeraBannerListAdapterDelegate extends AbsListItemAdapterDelegate<BannerListItem, ListItem, BaeraBannerListAdapterDelegate.ViewHolder> {

    /**
     * Must be a BannerActionHandler, because onViewAttachedToWindow casts it to reach the
     * fragment's presenter.
     */
    public BannerCallbacks listener;

    public BaeraBannerListAdapterDelegate(BannerCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NonNull ListItem item, @NonNull List<ListItem> items, int position) {
        // Any other ListItem is left to the adapter's other delegates.
        return item instanceof BannerListItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baera_banner_list, parent, false);
        return new BaeraBannerListAdapterDelegate.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerListItem item, @NonNull ViewHolder holder, @NonNull List payloads) {
        // When item.items fails ViewUtils.isNotEmpty, the row is hidden instead of bound.
        if (ViewUtils.isNotEmpty(item.items)) {
            holder.bannerView.setVisibility(View.VISIBLE);
            // A new pager adapter on each bind replaces the pages and listener left by the
            // previous item in this recycled holder.
            BannerPagerAdapter adapter = new BannerPagerAdapter(holder.bannerView.getContext());
            adapter.items = item.items;
            adapter.listener = new BannerPageListener(this);
            holder.bannerView.setAdapter(adapter);
            holder.bannerView.setInteractor(new BannerInteractor(this, item));
        } else {
            holder.bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BaeraBannerListAdapterDelegate.ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BannerPagerAdapter bannerPagerAdapter = viewHolder.bannerView.getAdapter();
            // A row hidden for want of banners keeps its old adapter, which is not shown.
            if (bannerPagerAdapter != null && viewHolder.bannerView.getVisibility() == View.VISIBLE) {
                if (bannerPagerAdapter.getCount() > 1) {
                    // Auto scroll runs only with at least two pages, since a single banner has
                    // nowhere to move.
                    viewHolder.bannerView.startAutoScroll(4);
                }

                // Reports the page in view at attach time, so rows that scroll back on screen are
                // reported again.
                int currentPosition = viewHolder.bannerView.getCurrentItemPosition();
                BannerItem bannerItem = (BannerItem) bannerPagerAdapter.getItem(currentPosition);
                if (bannerItem != null && listener != null) {
                    ((BannerActionHandler) listener).fragment.presenter.onBannerVisible(bannerItem.url, currentPosition);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stops the pager from paging while the row is off screen. Scrolling resumes at the next
        // attach.
        viewHolder.bannerView.stopAutoScroll();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.renrinex.R.id.bannerView)
        public PrivalioBannerView bannerView;

        public ViewHolder(View view) {
            super(view);
            // Fills bannerView from the generated ViewBinding class, so the inflated layout must
            // contain that id.
            ButterKnife.bind(this, view);
        }
    }
}
