/*
 * Bridges the adapter's bind notifications to the page presenter. Each bound position is posted to
 * the RecyclerView's message queue and then handed to RankingPresenter.onItemLoaded, which decides
 * whether that row is the last one.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/** A bound row of the page: the last one loads the next page. */
public class ItemLoadListener implements ShopItemHandler.LoadListener {

    private final ShopRankingFragment fragment;

    public ItemLoadListener(ShopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLoaded(int position) {
        // posted: a footer row cannot be added while the list binds its rows
        fragment.recyclerView.post(() -> fragment.presenter.onItemLoaded(position));
    }
}
