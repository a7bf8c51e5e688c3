/*
 * Passes a tap on a search result row to the fragment's presenter, which receives the tapped menu
 * item through select.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;

import app.main.domain.model.menu.ShopMenuItem;

/** A found menu was tapped: the search's presenter opens it. */
public class SearchItemCallback {

    private final ShopDetailMenuSearchFragment fragment;

    public SearchItemCallback(ShopDetailMenuSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(ShopMenuItem item) {
        // Taps that arrive once the presenter is gone or the fragment has no activity are dropped.
        if (fragment.presenter != null && fragment.getActivity() != null) {
            fragment.presenter.select(item);
        }
    }
}
