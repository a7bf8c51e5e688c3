/*
 * Gives the search result list its own names for ShopListAdapter calls. Through setScrolling and
 * the visible positions, it also decides which rows play the entrance animation.
 */
package com.privalio.presentation.ui.search;

import android.app.Activity;

import com.galradex.item.FranchiseShopItem;
import com.privalio.ui.shoplist.randomlist.ShopListAdapter;

import java.util.List;

/**
 * The shop list rows (ShopListAdapter) under the names the result list calls them by: a row shown,
 * the row's shop, emptying the list, and the visible range whose rows skip the entrance animation.
 */
public class SearchShopListAdapter extends ShopListAdapter {

    public SearchShopListAdapter(Activity activity, List<FranchiseShopItem> shops, int shopType) {
        super(activity, shops, shopType);
        // not scrolled yet: the first rows come in without the entrance animation
        setAnimationEnabled(false);
    }

    public void setOnItemShownListener(OnShopBoundListener listener) {
        setOnShopBoundListener(listener);
    }

    public FranchiseShopItem getShopItem(int position) {
        // A negative position gives null without asking the parent adapter; any other position
        // goes straight to getShop.
        return position < 0 ? null : getShop(position);
    }

    public void clear() {
        clearShops();
    }

    /** Rows animate in once the list is scrolled. */
    public void setScrolling(boolean scrolling) {
        // Passing false again stops new rows from animating.
        setAnimationEnabled(scrolling);
    }

    /**
     * Forwards to ShopListAdapter's animation start position and is paired with
     * setLastVisiblePosition.
     */
    public void setFirstVisiblePosition(int position) {
        setAnimationStartPosition(position);
    }

    public void setLastVisiblePosition(int position) {
        setAnimationEndPosition(position);
    }
}
