/*
 * Every bound row's position is passed on, but loadMore only loads for the last row. The call is
 * posted rather than made during the bind, because RecyclerView rejects adapter changes while it
 * lays out rows.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

import app.core.presentation.screen.shoplist.pager.page.adapter.ShopListAdapter;

/** A row was shown (bound): near the end of the list the next page loads. */
public class ShopItemSelectListener implements ShopListAdapter.SelectListener {

    private final ShopListFragment fragment;

    public ShopItemSelectListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShopShown(int position) {
        fragment.shopsRecyclerView.post(() -> fragment.presenter.loadMore(position));
    }
}
