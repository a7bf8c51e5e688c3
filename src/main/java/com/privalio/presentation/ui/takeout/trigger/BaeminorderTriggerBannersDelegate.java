/*
 * Renders a row of rotating banners inside a delegated list and reports banner views to a
 * presenter. The h override claims only BannerListItem rows, and c inflates the row. i fills the
 * banner view from the item's banner list and hides the view when that list is empty. e starts
 * auto-scroll and reports the current banner, while f stops auto-scroll. The listener field is
 * shared by click handling, interaction tracking and reporting, and must be set before binding for
 * clicks to be wired.
 */
package com.privalio.presentation.ui.takeout.trigger;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import com.privalio.presentation.widget.BannerPagerAdapter;
import com.privalio.presentation.model.ListItem;
import app.client.presentation.feature.shoplist.common.banner.BannerListItem;
import core.app.ui.feature.data.banner.BannerItem;
import app.core.presentation.ui.common.view.util.ViewUtils;
import core.app.ui.feature.takeout.listener.TakeoutBannerListener;
import core.app.ui.feature.takeout.trigger.BannerAdapter;
import core.app.ui.feature.takeout.trigger.BannerInteractor;
import core.app.ui.feature.takeout.trigger.BannerItemClickListener;
import app.main.util.ProviderUtils;
import app.helper.view.layout.GlideLayoutInflater;
import e.n.a.c;

import java.util.List;

public class BaeminorderTriggerBannersDelegate
        extends c<BannerListItem, ListItem, BaeminorderTriggerBannersDelegate.ViewHolder> {

    public BannerListener listener;

    @Override
    public boolean h(Object item, List items, int position) {
        return item instanceof BannerListItem;
    }

    @Override
    public ViewHolder c(ViewGroup parent) {
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_baeminorder_trigger_banners, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void e(RecyclerView.ViewHolder viewHolder) {
        // A holder of another type is ignored rather than cast.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // i leaves the previous adapter in place when a rebind hides the view. The visibility
            // check below is what stops a recycled, hidden row from scrolling and reporting stale
            // banners.
            BannerPagerAdapter adapter = holder.privalioBannerView.getAdapter();
            // No adapter, or a hidden view, means the row has no banners to show, so there is nothing
            // to scroll or report.
            if (adapter == null || holder.privalioBannerView.getVisibility() != View.VISIBLE) {
                return;
            }
            // Auto-scroll runs only when there is something to rotate. A count of 1 shows a single
            // static banner, while a count of 3 starts scrolling.
            if (adapter.getCount() > 1) {
                holder.privalioBannerView.startAutoScroll(4);
            }
            if (ProviderUtils.isNotNull(this.listener)) {
                // The position is read from the view, so the report names whichever banner is on
                // screen now, not necessarily the first. The listener must be a
                // TakeoutBannerListener or the cast throws.
                int position = holder.privalioBannerView.getCurrentItemPosition();
                BannerListener listener = this.listener;
                BannerItem banner = (BannerItem) adapter.getItem(position);
                // Reports the banner currently shown to the presenter behind the listener.
                ((TakeoutBannerListener) listener).fragment.presenter.onBannerShown(position, banner);
            }
        }
    }

    /**
     * The cast assumes every holder reaching here is this delegate's ViewHolder, unlike e, which
     * checks the type first.
     */
    @Override
    public void f(RecyclerView.ViewHolder viewHolder) {
        ((ViewHolder) viewHolder).privalioBannerView.stopAutoScroll();
    }

    @Override
    public void i(Object o, RecyclerView.ViewHolder viewHolder, List payloads) {
        BannerListItem item = (BannerListItem) o;
        ViewHolder holder = (ViewHolder) viewHolder;
        // An empty banner list collapses the view with GONE, so the row takes no space and gets no
        // adapter.
        boolean visible = ViewUtils.isNotEmpty(item.banners);

        holder.privalioBannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.privalioBannerView.setBottomToolbarLineVisibility(false);

        if (visible) {
            BannerListener listener = this.listener;
            // A fresh adapter is built on every visible bind, so banners from an earlier item
            // never carry over into a recycled view.
            BannerPagerAdapter adapter = new BannerAdapter<>(holder.privalioBannerView.getContext());
            adapter.items = item.banners;
            if (ProviderUtils.isNotNull(listener)) {
                adapter.itemClickListener = new BannerItemClickListener(item, listener);
            }
            holder.privalioBannerView.setAdapter(adapter);
            if (ProviderUtils.isNotNull(listener)) {
                holder.privalioBannerView.setInteractor(new BannerInteractor(item, listener));
            }
        }
    }

    public interface BannerListener {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.privalioBannerView) public PrivalioBannerView privalioBannerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
