package com.app.widget;

import com.app.domain.banner.BannerItem;
import com.app.domain.usecase.BannerLoader;
import com.privalio.widget.SlideUpBannerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Puts the banners a BannerLoader loaded into its banner row, and keeps the point they were loaded for
 * (the row loads again only when the address moves). No banners, or a failed load, show the row's
 * default banner. The row is held weakly: a row gone meanwhile gets nothing.
 */
public class BannerLoadCallbackHolder implements BannerLoader.Callback {

    private final WeakReference<SlideUpBannerView> bannerViewRef;

    public BannerLoadCallbackHolder(SlideUpBannerView bannerView) {
        this.bannerViewRef = new WeakReference<>(bannerView);
    }

    @Override
    public void onLoaded(double latitude, double longitude, List<BannerItem> banners) {
        SlideUpBannerView bannerView = bannerViewRef.get();
        if (bannerView == null) {
            return;
        }
        bannerView.latitude = latitude;
        bannerView.longitude = longitude;
        bannerView.banners.clear();
        bannerView.banners.addAll(banners);
        if (banners.isEmpty()) {
            bannerView.showDefaultBanner();
            return;
        }
        for (int index = 0; index < banners.size(); index++) {
            BannerItem banner = banners.get(index);
            bannerView.addBanner(banner.imageUrl, index, banner.description);
        }
        bannerView.startFlipping(false);
    }

    @Override
    public void onFailed(Throwable error) {
        SlideUpBannerView bannerView = bannerViewRef.get();
        if (bannerView != null) {
            bannerView.showDefaultBanner();
        }
    }
}
