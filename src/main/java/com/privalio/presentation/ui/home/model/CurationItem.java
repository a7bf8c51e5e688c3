/*
 * Subclass of ShopCardItem with no fields or behavior of its own. Its distinct type is all that
 * sets it apart from the other shop cards, such as the small one.
 */
package com.privalio.presentation.ui.home.model;

import java.util.List;

import app.base.core.presentation.model.tag.TagModel;

/**
 * A shop of a curation, shown as a large card.
 */
public class CurationItem extends ShopCardItem {

    public CurationItem(long shopId, String shopName, String imageUrl, String deliveryText, List<TagModel> tags, int position) {
        super(shopId, shopName, imageUrl, deliveryText, tags, position);
    }
}
