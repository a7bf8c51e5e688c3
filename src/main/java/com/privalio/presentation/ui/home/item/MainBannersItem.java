/*
 * Immutable home row holding the main carousel's banners and the drawable resource id of its
 * fallback image. Both are given once to the constructor and only read back; the list is kept as
 * passed, not copied.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** The home's main banner carousel; with no banners its default image shows. */
public class MainBannersItem implements ListItem {

    private final List<BannerItem> banners;
    private final int defaultImageResId;

    public MainBannersItem(List<BannerItem> banners, int defaultImageResId) {
        this.banners = banners;
        this.defaultImageResId = defaultImageResId;
    }

    public List<BannerItem> getBanners() {
        return banners;
    }

    public int getDefaultImageResId() {
        return defaultImageResId;
    }
}
