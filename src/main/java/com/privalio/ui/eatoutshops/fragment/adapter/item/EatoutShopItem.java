/*
 * Wraps one EatoutShop for the shop delegate and exposes the name and latest counts that the cell
 * shows.
 */
package com.privalio.ui.eatoutshops.fragment.adapter.item;

import com.privalio.domain.model.EatoutShop;
import com.privalio.widget.recyclerview.item.RecyclerItem;

/** One shop cell of an eat-out list. */
public class EatoutShopItem implements RecyclerItem {

    private final EatoutShop shop;

    public EatoutShopItem(EatoutShop shop) {
        this.shop = shop;
    }

    public EatoutShop getShop() {
        return shop;
    }

    public String getName() {
        return shop.getShopName();
    }

    public int getReviewCount() {
        return shop.getLatestReviewCount();
    }

    public int getCommentCount() {
        // The comment count is the shop's latest CEO reply count, not a count of customer
        // comments.
        return shop.getLatestCeoReplyCount();
    }
}
