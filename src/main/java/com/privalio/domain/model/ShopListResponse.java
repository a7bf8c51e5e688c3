/*
 * Holds one page of shops with fields fixed at construction. The sections map is copied into a
 * LinkedHashMap, while the lists inside it are shared with the caller.
 */
package com.privalio.domain.model;

import app.core.domain.category.ShopCategory;
import com.privalio.data.dto.BannerList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a category's shop list: its shops by section (in the order the sections come), the
 * list's banners, the options it was asked with, whether more pages follow and whether it came
 * from the device's copy because the network failed.
 */
public class ShopListResponse {

    private final Map<ShopCategory, List<EatoutShop>> shopsByCategory;
    private final List<BannerList.Banner> banners;
    private final CategoryResult categoryResult;
    private final boolean hasMore;
    private final boolean offline;

    public ShopListResponse(Map<ShopCategory, List<EatoutShop>> shopsByCategory, List<BannerList.Banner> banners,
                            CategoryResult categoryResult, boolean hasMore, boolean offline) {
        // The copy keeps the given map's iteration order, so sections A then B stay A then B; a
        // null map throws a NullPointerException here.
        this.shopsByCategory = new LinkedHashMap<>(shopsByCategory);
        // Null banners become an empty list, so getBanners never returns null; a given list is
        // kept as it is, not copied.
        this.banners = banners == null ? new ArrayList<>() : banners;
        this.categoryResult = categoryResult;
        this.hasMore = hasMore;
        this.offline = offline;
    }

    public Map<ShopCategory, List<EatoutShop>> getShopsByCategory() {
        // Returns the internal copy itself, so changes made through the returned map do reach this
        // page.
        return shopsByCategory;
    }

    public List<BannerList.Banner> getBanners() {
        return banners;
    }

    public CategoryResult getCategoryResult() {
        return categoryResult;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isOffline() {
        return offline;
    }
}
