/*
 * Immutable home row holding the sub banner list as passed. It reuses this package's banner value
 * type and only exposes the list.
 */
package com.privalio.presentation.ui.home.model;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** The home's sub banner carousel; hidden with no banners. */
public class SubBannerItem implements ListItem {

    private final List<BannerItem> banners;

    public SubBannerItem(List<BannerItem> banners) {
        this.banners = banners;
    }

    public List<BannerItem> getBanners() {
        return banners;
    }
}
