/*
 * Shows a MainBannersItem as a banner carousel, or as a fixed fallback image when it has no
 * banners, in a delegate-based RecyclerView adapter. Each bind switches between the two views and
 * builds a fresh BannerPagerAdapter from the item's banners. Page clicks go to onMainBannerClick
 * and page changes to onMainBannerImpression. Attaching the row starts auto scroll and reports the
 * visible page; detaching stops auto scroll.
 */
package com.privalio.presentation.ui.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.ToastUtils;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.item.BannerItem;
import com.privalio.presentation.ui.home.item.MainBannersItem;
import com.privalio.presentation.widget.BannerPagerAdapter;
import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import java.util.List;

public class MainBannersAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    /**
     * Only read when building pager adapters; assigned once, in the constructor.
     */
    private Context context;
    private final HomeActionHandler handler;

    public MainBannersAdapterDelegate(Context context, HomeActionHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    // Untyped overrides of the base delegate, forwarding to the typed methods below.
    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((MainBannersItem) item, (ViewHolder) holder, payloads);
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
        return item instanceof MainBannersItem;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_main_banners, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(MainBannersItem item, ViewHolder holder, List<Object> payloads) {

        // Both views get an explicit visibility in each branch because holders are recycled: a
        // holder that showed the fallback for an empty item must hide it when rebound with
        // banners.
        if(ToastUtils.isEmpty(item.getBanners())) {

            // The fallback image comes from the item, so each item supplies its own default.
            holder.defaultImageView.setImageResource(item.getDefaultImageResId());
            holder.defaultImageView.setVisibility(View.VISIBLE);
            holder.privalioBannerView.setVisibility(View.GONE);

        } else {

            holder.privalioBannerView.setVisibility(View.VISIBLE);
            holder.defaultImageView.setVisibility(View.GONE);

        }
        // Runs in both branches, so the hidden carousel of an empty item still drops the banners
        // of whatever it showed before.
        bindBanners(item, holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(holder instanceof ViewHolder) {
            BannerPagerAdapter adapter = ((ViewHolder) holder).privalioBannerView.getAdapter();
            if(adapter != null) {
                // With one banner there is nothing to page to, so auto scroll needs at least two
                // items.
                if(adapter.getItemCount() > 1) {
                    ((ViewHolder) holder).privalioBannerView.startAutoScroll();
                }
                // Each attach reports the page currently shown, so a row that leaves and re-enters
                // the screen is counted again.
                int position = ((ViewHolder) holder).privalioBannerView.getCurrentItemPosition();
                BannerItem bannerItem = (BannerItem) adapter.getItem(position);
                if(bannerItem != null) {
                    trackBannerImpression(bannerItem, position);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((ViewHolder) holder).privalioBannerView.stopAutoScroll();
    }

    private void trackBannerImpression(BannerItem bannerItem, int position) {
        handler.onMainBannerImpression(bannerItem.getId(), bannerItem.getTitle(), position, bannerItem.getLink());
    }

    private void bindBanners(MainBannersItem item, final ViewHolder holder) {
        BannerPagerAdapter<BannerItem> adapter = new BannerPagerAdapter<>(context);
        adapter.setItems(item.getBanners());
        // Clicks report the page position passed by the pager adapter together with the banner's
        // id, title and link.
        adapter.setOnItemClickListener((bannerItem, pagePosition) -> handler.onMainBannerClick(bannerItem.getId(), bannerItem.getTitle(), pagePosition, bannerItem.getLink()));
        holder.privalioBannerView.setAdapter(adapter);
        // The position indexes the item's banner list, so position 0 reports the first banner;
        // nothing is reported for an empty list.
        holder.privalioBannerView.setInteractor(position -> {
            if(item.getBanners().size() > 0) {
                trackBannerImpression(item.getBanners().get(position), position);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_banner_view)
        PrivalioBannerView privalioBannerView;
        @BindView(R.id.default_imageview)
        ImageView defaultImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
