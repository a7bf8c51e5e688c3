/*
 * Watches rows being bound and, once the adapter's last row is bound, has the fragment remove its
 * loading footer.
 */
package app.main.ui.feature.takeout.filter;

import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListFragment;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/** A row of the filtered list bound: the list is whole (one answer), so the last row only ends the loading footer. */
public class FilterItemLoadListener implements ShopItemHandler.LoadListener {
    public final BaeminorderFilterShopListFragment fragment;

    public FilterItemLoadListener(BaeminorderFilterShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLoaded(int position) {
        // getItemCount() - 1 is the last index: with 5 rows, binding position 4 ends the footer;
        // an empty adapter gives -1, which no bound position matches.
        if (position == fragment.adapter.getItemCount() - 1) {
            fragment.removeLoadingFooter();
        }
    }
}
