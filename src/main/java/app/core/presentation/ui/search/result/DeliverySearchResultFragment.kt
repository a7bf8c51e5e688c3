/*
 * Shop search results tab. fetch runs on the base class's worker thread and asks a
 * SearchShopRepository for the keyword. show then adds one tappable row per shop, or shows the
 * no-result message when no shop matches.
 */
package app.core.presentation.ui.search.result

import android.widget.LinearLayout
import com.app.presentation.ui.search.home.SearchShop
import com.app.presentation.ui.search.home.SearchShopRepository
import com.renrinex.R

/** The delivery tab: the shops having the keyword in their name; a shop opens its page. */
class DeliverySearchResultFragment : SearchResultListFragment<List<SearchShop>>() {

    /**
     * Each fragment instance gets a new repository. As an internal var, it can be replaced from
     * within the module.
     */
    internal var repository = SearchShopRepository()

    override fun fetch(): List<SearchShop> = repository.search(keyword)

    override fun show(result: List<SearchShop>, list: LinearLayout) {
        if (result.isEmpty()) {
            showMessage(getString(R.string.search_no_result, keyword))
            return
        }
        // A tap calls the hosting presenter's onShopClicked with the shop number. With no
        // presenter, the tap does nothing.
        result.forEach { shop ->
            row(list, getString(R.string.search_result_row, shop.name, shop.rating, shop.reviewCount)) { presenter?.onShopClicked(shop.shopNo) }
        }
    }
}
