/*
 * Sets out the result list's view calls for the loading spinner, the load-more footer, the empty
 * view and messages. The presenter side holds the entry points for searching, scrolling, tapping a
 * row and leaving the screen.
 */
package com.privalio.presentation.ui.search;

import com.galradex.item.FranchiseShopItem;

import java.util.List;

/** The search result list and its presenter. */
public interface SearchResultContract {

    interface View {
        void openShopDetail(FranchiseShopItem item, int position);

        void onDataChanged();

        /** The list was scrolled on to load more. */
        void onLoadMore();

        void showEmpty();

        void hideEmpty();

        void showList();

        void hideList();

        /** A search could not be done: the message says why. */
        void onQuerySubmitted(String message);

        void showLoadingFooter();

        void hideLoadingFooter();

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        /** The shops found so far (the adapter's list). */
        List<FranchiseShopItem> getShops();

        void search(String query);

        void onScreenStopped(String path, int lastPosition);

        void onItemClicked(String path, int position);

        /**
         * footerHidden must be true for more to load; while the loading footer shows, the
         * presenter asks for no page.
         */
        void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount, boolean footerHidden);
    }
}
