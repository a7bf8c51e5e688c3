/*
 * Immutable base value for shop cards on the home and curation lists. CurationItem and
 * ShopCardSmallItem extend it without adding state, so the subclass type alone tells which card a
 * value is. All six values are set once by the constructor.
 */
package com.privalio.presentation.ui.home.model;

import com.privalio.presentation.model.ListItem;

import java.util.Collections;
import java.util.List;

import app.base.core.presentation.model.tag.TagModel;

/**
 * A shop shown as a card on the home and curation lists: its number, name, picture, delivery
 * line, tags and its place in the list.
 */
public class ShopCardItem implements ListItem {

    private final long shopId;
    private final String shopName;
    private final String imageUrl;
    private final String deliveryText;
    private final List<TagModel> tags;
    private final int position;

    public ShopCardItem(long shopId, String shopName, String imageUrl, String deliveryText, List<TagModel> tags, int position) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.deliveryText = deliveryText;
        // A null tag list becomes the shared empty, unmodifiable list, so getTags never returns
        // null and callers can loop without a check. A non-null list is kept as passed.
        this.tags = tags == null ? Collections.<TagModel>emptyList() : tags;
        this.position = position;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeliveryText() {
        return deliveryText;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    /** 0-based place in the list. */
    public int getPosition() {
        return position;
    }
}
