/*
 * Immutable data for the info tab's badge row: two flags and a list of awards, read through
 * getters by whatever binds the row.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.item;

import com.privalio.data.model.shop.detail.award.AwardItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.Collections;
import java.util.List;

/** The badge row of the info tab: award and good-shop marks and the shop's award history. */
public class ShopInfoItem implements RecyclerItem {
    private final boolean award;
    private final boolean goodShop;
    private final List<AwardItem> awardItems;

    public ShopInfoItem(boolean award, boolean goodShop, List<AwardItem> awardItems) {
        this.award = award;
        this.goodShop = goodShop;
        // A null list becomes an empty one, so getAwardItems never returns null and callers can
        // iterate it without checks.
        this.awardItems = awardItems != null ? awardItems : Collections.<AwardItem>emptyList();
    }

    public boolean isAward() { return award; }
    public boolean isGoodShop() { return goodShop; }
    public List<AwardItem> getAwardItems() { return awardItems; }
}
