/*
 * Refresh button of a page's offline snackbar: reloads the first page through loadShops, which
 * resets paging and shows progress; a successful load then calls setOffline(false).
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;
import com.privalio.presentation.widget.OfflineSnackbar;

/** The offline bar's refresh: the page loads its shops again. */
public class OfflineRefreshListener implements OfflineSnackbar.OnRefreshButtonClickListener {

    private final ShopListFragment fragment;

    public OfflineRefreshListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshClick() {
        fragment.presenter.loadShops();
    }
}
