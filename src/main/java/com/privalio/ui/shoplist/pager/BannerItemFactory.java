/*
 * Singleton that adapts a banner from the shop list response to the BannerItem the pager shows.
 */
package com.privalio.ui.shoplist.pager;

import com.privalio.data.dto.BannerList;
import com.privalio.presentation.widget.BannerItem;

/** A banner of a shop list's answer as the banner pager shows it (its image). */
public final class BannerItemFactory {

    private static final BannerItemFactory INSTANCE = new BannerItemFactory();

    public static BannerItemFactory getInstance() {
        return INSTANCE;
    }

    public BannerItem create(BannerList.Banner banner) {
        // The bound method reference itself is the BannerItem, so the image URL is read from the
        // banner each time it is asked for.
        return banner::getImageUrl;
    }
}
