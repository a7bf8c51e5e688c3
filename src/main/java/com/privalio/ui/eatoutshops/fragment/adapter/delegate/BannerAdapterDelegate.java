/*
 * Draws the banner row of the shop list for BannerItem entries. When a holder is created, it hooks
 * up loading and event listeners on the SlideUpBannerView, picks a banner position code from the
 * category and starts the banner if the category is not empty. Loading callbacks hide the progress
 * bar, and shown or clicked events go to the shared ImpressionTracker under the same position
 * code. startBanner and stopBanner work only on the most recently created holder.
 */
package com.privalio.ui.eatoutshops.fragment.adapter.delegate;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.privalio.constants.Codes;
import com.privalio.util.ToastUtils;
import com.privalio.ui.eatoutshops.fragment.ImpressionTracker;
import com.privalio.ui.eatoutshops.fragment.adapter.item.BannerItem;
import com.privalio.widget.SlideUpBannerView;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class BannerAdapterDelegate extends AbsListItemAdapterDelegate {
    /**
     * Only the most recently created holder is kept, so startBanner and stopBanner act on that one
     * alone.
     */
    private BannerViewHolder viewHolder;
    /**
     * Category code string; it chooses the banner position and gates whether the banner starts.
     */
    private String category;
    private ImpressionTracker tracker;

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bannerView) SlideUpBannerView bannerView;
        @BindView(R.id.progressBar) ProgressBar progress;

        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The casts rely on isForViewType accepting only BannerItem.
     */
    @Override protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        bindBanner((BannerItem) item, (BannerViewHolder) holder, list);
    }

    @Override protected boolean isForViewType(Object item, List list, int position) {
        return isBannerItem((RecyclerItem) item, list, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public BannerAdapterDelegate(String category, ImpressionTracker tracker) {
        this.category = category;
        this.tracker = tracker;
    }

    /**
     * Only the item's type matters; the list and position are not consulted.
     */
    protected boolean isBannerItem(RecyclerItem item, List<RecyclerItem> items, int position) {
        return item instanceof BannerItem;
    }

    public BannerViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eatout_shops_banner, parent, false);
        viewHolder = new BannerViewHolder(view);

        // The loading listener is set before setupBanner, which may start the banner, so the first
        // load callbacks reach it and hide the progress bar.
        setupLoadingListener();
        setupBanner();

        viewHolder.bannerView.setBannerEventListener(new SlideUpBannerView.BannerEventListener() {
            @Override
            public void onBannerShown(int position, boolean toNext) {
                tracker.trackBannerShown(getBannerPosition(), position);
            }

            @Override
            public void onBannerClicked(int position, boolean toNext) {
                tracker.trackBannerClicked(getBannerPosition(), position);
            }
        });

        return viewHolder;
    }

    /**
     * Matches the category ignoring case: a category equal to the seafood code maps to the seafood
     * list position, and likewise for the kitchen and one-person codes; any other category falls
     * back to the version 2 position.
     */
    private String getBannerPosition() {
        return category.equalsIgnoreCase(Codes.BaeraCategory.BAERA_SEAFOOD.getCode()) ? Codes.BannerPosition.BAERA_SHOP_LIST_SEAFOOD.getCode() :
                category.equalsIgnoreCase(Codes.BaeraCategory.BAERA_PRIVALIO_KITCHEN.getCode()) ? Codes.BannerPosition.BAERA_SHOP_LIST_PRIVALIO_KITCHEN.getCode() :
                        category.equalsIgnoreCase(Codes.BaeraCategory.BAERA_ONE_PERSON.getCode()) ? Codes.BannerPosition.BAERA_SHOP_LIST_ONE_PERSON.getCode() :
                                Codes.BannerPosition.BAERA_SHOP_LIST_VERSION_2.getCode();
    }

    private void setupBanner() {
        viewHolder.bannerView.setBannerPosition(getBannerPosition());
        // The banner starts only for a category that passes isNotEmpty; otherwise it only gets its
        // position.
        if (ToastUtils.isNotEmpty(category)) {
            startBanner();
        }
    }


    private void setupLoadingListener() {
        viewHolder.bannerView.setOnBannerLoadingListener(new SlideUpBannerView.BannerLoadingListener() {
            @Override public void onLoadFailed(String error) {
                viewHolder.progress.setVisibility(View.GONE);
            }

            // Nothing to do here, because startBanner already shows the progress bar before
            // starting the banner.
            @Override public void onLoadStarted() {}

            @Override public void onLoadFinished() {
                viewHolder.progress.setVisibility(View.GONE);
            }

            @Override public void onLoadEmpty() {
                viewHolder.progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binding leaves the holder as it was set up in createViewHolder.
     */
    protected void bindBanner(BannerItem item, BannerViewHolder holder, List<Object> list) {
    }

    public void startBanner() {
        // Does nothing before any holder exists or when the category is empty; otherwise the
        // progress bar is shown until a loading callback hides it.
        if (ToastUtils.isNotEmpty(category) && viewHolder != null) {
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.bannerView.start();
        }
    }

    public void stopBanner() {
        if (ToastUtils.isNotEmpty(category) && viewHolder != null) {
            viewHolder.bannerView.stop();
        }
    }
}
