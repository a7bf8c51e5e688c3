/*
 * Supplies the search result screen's data: delivery shops matching a keyword, counts that combine
 * those shops with the mart's products, keyword suggestions over HTTP, and the mart cart's count.
 * Shop and mart calls go to the injected repositories. autoCompletion blocks on the network, so
 * the presenter runs these calls on its worker scheduler.
 */
package app.core.presentation.ui.search.result

import app.core.data.search.model.SearchTabType
import app.core.presentation.ui.home.search.keyword.AutoCompletionShopItem
import app.core.presentation.ui.search.autocomplete.AutoCompletionKeywordItem
import app.mart.core.presentation.search.result.GrocerySearchRepository
import com.app.presentation.ui.search.home.SearchShop
import com.app.presentation.ui.search.home.SearchShopRepository
import com.privalio.presentation.model.ListItem
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * What the search result screen asks of the back ends: the delivery shops having a keyword in their name, the mart's
 * products for it, the counts of both, the suggestions for a keyword being typed and the mart cart's count.
 */
open class SearchResultRepository(
    private val shops: SearchShopRepository = SearchShopRepository(),
    private val groceries: GrocerySearchRepository = GrocerySearchRepository(),
    private val autoCompletionUrl: String = AUTO_COMPLETION_URL
) {

    open fun shops(keyword: String): List<SearchShop> = shops.search(keyword)

    /** The count found by kind; no BMART count when the mart cannot answer (no mart shop serves the member). */
    open fun counts(keyword: String): Map<SearchTabType, Int> {
        // The delivery search is not caught: its failure propagates and the presenter shows the
        // load failure.
        val delivery = shops(keyword).size
        val grocery = try {
            groceries.search(keyword).totalElements
        } catch (e: Exception) {
            null
        }
        // Example: 4 shops and 7 mart products give ALL 11, PRIVALIO 4, BMART 7. If the mart
        // throws, the result is ALL 4 and PRIVALIO 4 with no BMART key, and the linked map keeps
        // that order for the tabs.
        return linkedMapOf(SearchTabType.ALL to delivery + (grocery ?: 0), SearchTabType.PRIVALIO to delivery)
            .apply { if (grocery != null) put(SearchTabType.BMART, grocery) }
    }

    /** The shops, then the words, suggested for [typed] (GET v1/search/autocomplete). */
    @Throws(IOException::class)
    open fun autoCompletion(typed: String): List<ListItem> {
        // The typed text is URL-encoded as UTF-8, so spaces and non-ASCII letters survive the
        // query string.
        val connection = URL(autoCompletionUrl + "?keyword=" + URLEncoder.encode(typed, "UTF-8")).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            // Any status other than 200 throws, and the presenter's error branch turns that into
            // an empty suggestion list.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("auto completion: HTTP " + connection.responseCode)
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val items = ArrayList<ListItem>()
            // A missing array is skipped, and shops always come before keywords in the result.
            json.optJSONArray("shops")?.let { list ->
                for (i in 0 until list.length()) {
                    val shop = list.getJSONObject(i)
                    // optString gives an empty string for an absent field instead of throwing.
                    items.add(AutoCompletionShopItem(shop.optString("shopNo"), shop.optString("name")))
                }
            }
            json.optJSONArray("keywords")?.let { list ->
                for (i in 0 until list.length()) items.add(AutoCompletionKeywordItem(list.getString(i)))
            }
            return items
        } finally {
            connection.disconnect()
        }
    }

    open fun cartCount(): Int = groceries.cartCount()

    companion object {
        const val AUTO_COMPLETION_URL = "https://api.orderapp.example/v1/search/autocomplete"
    }
}
