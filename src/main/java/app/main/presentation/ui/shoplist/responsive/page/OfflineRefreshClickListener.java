/*
 * Handles the offline bar's refresh button by asking the page presenter for the first page again
 * with refresh false, so the progress view shows instead of the pull header.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import com.privalio.presentation.widget.OfflineSnackbar;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** The offline bar's refresh: the page's shops again. */
public class OfflineRefreshClickListener implements OfflineSnackbar.OnRefreshButtonClickListener {

    private final ResponsiveShopListFragment fragment;

    public OfflineRefreshClickListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshClick() {
        fragment.presenter.requestShops(false);
    }
}
