/*
 * The combined results tab. fetch runs both searches on the base class's worker thread: a failing
 * shop search fails the whole load, while any failure of the grocery search just means no
 * products. show lists up to three shops and three products, each group under a heading and
 * followed by a more row that switches the pager to that group's tab. The product heading uses a
 * display keyword that updateSearchParams stores in the arguments, and falls back to the search
 * keyword when none is stored.
 */
package app.core.presentation.ui.search.result

import android.widget.LinearLayout
import app.core.data.search.model.SearchTabType
import app.mart.core.presentation.search.result.GroceryProduct
import app.mart.core.presentation.search.result.GrocerySearchRepository
import app.mart.core.presentation.search.result.GrocerySearchResultFragment
import com.app.presentation.ui.search.home.SearchShop
import com.app.presentation.ui.search.home.SearchShopRepository
import com.renrinex.R

/**
 * The all tab: the first shops and the first mart products found (the mart's part left out when it cannot answer),
 * each part with its "more", which moves to its own tab.
 */
class SearchAllResultFragment : SearchResultListFragment<Pair<List<SearchShop>, List<GroceryProduct>>>() {

    override fun fetch(): Pair<List<SearchShop>, List<GroceryProduct>> {
        val shops = SearchShopRepository().search(keyword)
        // Only the grocery call is wrapped. An exception from the shop search propagates, and the
        // base class then shows the search error text instead of any rows.
        val products = try {
            GrocerySearchRepository().search(keyword).content
        } catch (e: Exception) {
            emptyList()
        }
        return shops to products
    }

    override fun show(result: Pair<List<SearchShop>, List<GroceryProduct>>, list: LinearLayout) {
        val (shops, products) = result
        // The no-result message appears only when both lists are empty. If just one group is
        // empty, that group is simply left out.
        if (shops.isEmpty() && products.isEmpty()) {
            showMessage(getString(R.string.search_no_result, keyword))
            return
        }
        if (shops.isNotEmpty()) {
            // A null onClick makes the heading a plain row that cannot be tapped.
            row(list, getString(R.string.search_tab_delivery), null)
            // take caps each preview. For example, 7 shops show the first 3 and 2 shops show both;
            // the more row is added in either case.
            shops.take(PREVIEW).forEach { shop ->
                row(list, getString(R.string.search_result_row, shop.name, shop.rating, shop.reviewCount)) { presenter?.onShopClicked(shop.shopNo) }
            }
            row(list, getString(R.string.search_result_more)) { presenter?.selectTab(SearchTabType.PRIVALIO) }
        }
        if (products.isNotEmpty()) {
            // A missing or empty display keyword falls back to keyword. For example, with no
            // stored value and keyword pizza, the heading shows pizza.
            val shown = arguments?.getString("BMART_DISPLAY_KEYWORD").orEmpty().ifEmpty { keyword }
            row(list, getString(R.string.search_grocery_title, shown), null)
            // Both the row text and the tap action come from GrocerySearchResultFragment's
            // helpers, so these rows match that tab's rows.
            products.take(PREVIEW).forEach { product ->
                row(list, GrocerySearchResultFragment.text(this, product)) { GrocerySearchResultFragment.open(requireActivity(), product) }
            }
            row(list, getString(R.string.search_result_more)) { presenter?.selectTab(SearchTabType.BMART) }
        }
    }

    /**
     * Stores the display keyword before super saves the search arguments and reloads. When
     * arguments are null the put is skipped and super creates a new Bundle; the heading then falls
     * back to keyword, which here is the same text.
     */
    override fun updateSearchParams(keyword: String, type: String, ranking: Int, sortFlag: String) {
        arguments?.putString("BMART_DISPLAY_KEYWORD", keyword)
        super.updateSearchParams(keyword, type, ranking, sortFlag)
    }

    private companion object {
        /**
         * The number of rows previewed in each group.
         */
        const val PREVIEW = 3
    }
}
