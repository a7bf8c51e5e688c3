/*
 * Small-card variant of ShopCardItem that adds nothing. It passes all six values straight to the
 * parent constructor, including the fallback for null tags.
 */
package com.privalio.presentation.ui.home.model;

import java.util.List;

import app.base.core.presentation.model.tag.TagModel;

/**
 * A shop shown as a small card (a horizontal curation row).
 */
public class ShopCardSmallItem extends ShopCardItem {

    public ShopCardSmallItem(long shopId, String shopName, String imageUrl, String deliveryText, List<TagModel> tags, int position) {
        super(shopId, shopName, imageUrl, deliveryText, tags, position);
    }
}
