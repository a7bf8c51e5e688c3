/*
 * Retry tap on a page's failure view: calls the page presenter's loadShops, which cancels pending
 * loads, shows progress and fetches the first page from offset 0.
 */
package app.core.presentation.screen.shoplist.pager.page;

import android.view.View;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

/** The page's retry view: loads its shops again. */
public class DataRetryListener implements View.OnClickListener {

    private final ShopListFragment fragment;

    public DataRetryListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.loadShops();
    }
}
