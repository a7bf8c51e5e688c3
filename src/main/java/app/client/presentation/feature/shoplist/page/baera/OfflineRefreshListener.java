/*
 * Refresh button of the offline bar: it calls the presenter's load, so the list is fetched again
 * from the first page with the progress cover, not from where it stopped.
 */
package app.client.presentation.feature.shoplist.page.baera;

import com.privalio.presentation.widget.OfflineSnackbar;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** The offline bar's refresh: the page's shops again. */
public class OfflineRefreshListener implements OfflineSnackbar.OnRefreshButtonClickListener {

    public final BaeraShopListFragment fragment;

    public OfflineRefreshListener(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshClick() {
        fragment.presenter.load();
    }
}
