/*
 * Pull-to-refresh callback: every pull starts the presenter's refresh, which marks the load as a
 * refresh, so the header stops with the delayed call when the page arrives.
 */
package app.client.presentation.feature.shoplist.page.baera;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** The page's pull to refresh: its shops from the top again. */
public class RefreshListener extends RefreshingListenerAdapter {

    public final BaeraShopListFragment fragment;

    public RefreshListener(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        fragment.presenter.refresh();
    }
}
