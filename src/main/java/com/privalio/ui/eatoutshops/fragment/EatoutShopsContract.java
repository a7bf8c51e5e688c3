/*
 * Defines one eat-out theme's list: the calls the presenter makes on the fragment, and the calls
 * the fragment and its adapter make on the presenter. EatoutShopsPresenterImpl implements the
 * presenter side.
 */
package com.privalio.ui.eatoutshops.fragment;

import com.privalio.domain.model.EatoutShop;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.privalio.ui.eatoutshops.fragment.adapter.item.EatoutShopItem;

import java.util.List;

/** One eat-out theme's list: the fragment (View2) and its presenter. */
public interface EatoutShopsContract {

    /**
     * Everything the presenter changes on screen goes through these calls.
     */
    interface View2 {
        void showProgress();

        void hideProgress();

        void reloadList();

        /**
         * pauseAdapter and resumeAdapter are what the presenter's onVisibilityChanged calls as the
         * page is hidden or shown.
         */
        void pauseAdapter();

        void resumeAdapter();

        void showLoadingDecoration();

        void hideLoadingDecoration();

        /** The list is shown; [reloadTask] (may be null) runs once it has been laid out. */
        void showList(Runnable reloadTask);

        /**
         * Receives the extras the presenter fills from the tapped shop.
         */
        void openShopDetail(ShopDetailActivity.ShopDetailExtras extras);

        /**
         * The presenter calls this with true when a load fails with an IOException.
         */
        void onNetworkStateChanged(boolean offline);

        void showOfflineState();

        void hideOfflineState();

        void showEmptyView();

        void showLoadFailView();
    }

    /**
     * start, refresh and reload all restart the list from the first page.
     */
    interface Presenter {
        void start();

        /** Loads the list again from the top (the offline bar's refresh). */
        void refresh();

        /** Loads the list again from the top (the address changed). */
        void reload();

        /**
         * The first page replaces whatever the list held.
         */
        void loadShops(String themeCode);

        /** The next page, when the list has more and none is loading. */
        void loadMoreShops(String themeCode);

        /** Of a grid of 2: the banner row takes 2, a shop 1. */
        int getSpanSize(int position);

        /**
         * [position] is the shop's place in the list, passed on to the click request and the
         * analytics.
         */
        void onShopClicked(EatoutShopItem item, int position, String analyticsKey);

        /** The shops from [from] up to [to] (exclusive), within what the list holds. */
        List<EatoutShop> getShops(int from, int to);

        /**
         * true resumes the adapter, false pauses it.
         */
        void onVisibilityChanged(boolean visible);
    }
}
