/*
 * Pull-to-refresh callback: calls refreshShops, which reloads from offset 0 without the progress
 * view and on success ends the pull with the delayed stop; isRefresh is ignored.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/** The page's pull to refresh: its shops from the top again. */
public class ShopRefreshListener extends RefreshingListenerAdapter {

    private final ShopListFragment fragment;

    public ShopRefreshListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        fragment.presenter.refreshShops();
    }
}
