/*
 * A search result tab that fetches the mart's products through the repository and shows them as
 * rows: a title row first, then one row per product. Its keyword lives in the fragment arguments
 * twice, inside the args object and under "KEYWORD". onCreate copies the args keyword to
 * "KEYWORD", and updateSearchParams rewrites the args before the base class takes the new
 * parameters.
 */
package app.mart.core.presentation.search.result

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.bmart.shop.search.domain.model.SearchRankType
import app.core.presentation.ui.search.result.SearchResultListFragment
import app.core.presentation.ui.search.result.SearchResultView
import app.mart.core.domain.entry.GroceryEntryType
import com.lantatia.presentation.product.model.BMartProductDetailArgs
import com.lantatia.presentation.search.result.model.BMartSearchResultArgs
import com.renrinex.R
import mart.base.navigator.BMartNavigator

/** The mart tab: the mart's products for the keyword (its start arguments under "args"); a product opens its detail. */
class GrocerySearchResultFragment : SearchResultListFragment<List<GroceryProduct>>() {

    /**
     * A var, so another GrocerySearchRepository, whose methods are open, can be put in before a
     * fetch.
     */
    internal var repository = GrocerySearchRepository()

    private val args: BMartSearchResultArgs?
        get() = arguments?.getSerializable("args") as? BMartSearchResultArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without args nothing is copied, and "KEYWORD" keeps whatever the caller put there.
        args?.let { arguments?.putString("KEYWORD", it.keyword) }
    }

    override fun onResume() {
        super.onResume()
        // the cart's badge, which the product pages opened from here may have changed
        (activity as? SearchResultView)?.onScreenShown()
    }

    override fun fetch(): List<GroceryProduct> = repository.search(keyword).content

    override fun show(result: List<GroceryProduct>, list: LinearLayout) {
        if (result.isEmpty()) {
            // An empty list shows only the no-product message with the keyword, with no title row.
            showMessage(getString(R.string.search_no_product, keyword))
            return
        }
        // The title prefers the display keyword and falls back to the keyword when that is null or
        // empty: args with displayKeyword "" and keyword "milk" show "milk".
        val shown = args?.displayKeyword.orEmpty().ifEmpty { keyword }
        row(list, getString(R.string.search_grocery_title, shown), null)
        result.forEach { product -> row(list, text(this, product)) { open(requireActivity(), product) } }
    }

    override fun updateSearchParams(keyword: String, type: String, ranking: Int, sortFlag: String) {
        // The args are copied with the new keyword as both keyword and display keyword, so the
        // title and a later onCreate use the new search; without args nothing is stored.
        args?.let { arguments?.putSerializable("args", it.copy(keyword = keyword, displayKeyword = keyword, rankType = parseType(type), rank = ranking)) }
        super.updateSearchParams(keyword, type, ranking, sortFlag)
    }

    companion object {
        /** The rank type a search's type code names (a popular keyword's, or none). */
        @JvmStatic
        fun parseType(type: String): SearchRankType =
            SearchRankType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: SearchRankType.NONE

        /** A product's row text: name, price, and sold out. */
        @JvmStatic
        fun text(fragment: Fragment, product: GroceryProduct): String =
            fragment.getString(if (product.isSoldOut) R.string.search_product_row_sold_out else R.string.search_product_row, product.name, product.priceText)

        /** The product's detail, entered from the search. */
        @JvmStatic
        fun open(activity: Activity, product: GroceryProduct) {
            // Each product opens with the search-result ref as its origin.
            BMartNavigator().openProductDetail(activity, BMartProductDetailArgs(product.id, GroceryEntryType.SEARCH_RESULT.ref, "", null))
        }
    }
}
