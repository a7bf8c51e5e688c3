/*
 * Starts a pull-to-refresh reload: requestShops(true) fetches from offset 0 without the progress
 * view, and the result then ends with refreshSwipeLayout. The isRefresh flag is ignored.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** The page's pull to refresh: its shops from the top, under the pull's header. */
public class RefreshListener extends RefreshingListenerAdapter {

    private final ResponsiveShopListFragment fragment;

    public RefreshListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        fragment.presenter.requestShops(true);
    }
}
