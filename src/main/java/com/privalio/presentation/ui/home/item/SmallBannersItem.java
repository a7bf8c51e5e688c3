/*
 * Immutable home row holding the small carousel's banner list exactly as passed, so later changes
 * the caller makes to that list show through.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

import java.util.List;

/** The home's house banners (the app's own notices) in a small carousel. */
public class SmallBannersItem implements ListItem {

    private final List<BannerItem> banners;

    public SmallBannersItem(List<BannerItem> banners) {
        this.banners = banners;
    }

    public List<BannerItem> getBanners() {
        return banners;
    }
}
