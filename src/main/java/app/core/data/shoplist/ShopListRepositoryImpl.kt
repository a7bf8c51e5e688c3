/*
 * fetchShops builds one query, blocks on a GET and maps each row of shop_list to a
 * FranchiseShopItem with Gson. Any status other than 200 throws IOException; a body that is not an
 * object, or has no shop_list, gives an empty list.
 */
package app.core.data.shoplist

import com.galradex.item.FranchiseShopItem
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privalio.data.network.ApiClient
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The shops of a list page: a category's shops ("shop/list_normal?ct=") with the list options the
 * member chose (their query, e.g. sort=distance&filter=ord), a page (offset, limit) at a time.
 */
class ShopListRepositoryImpl @JvmOverloads constructor(
    baseUrl: String = ApiClient.baseUrl()
) {
    private val baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    private val gson = Gson()

    @Throws(IOException::class)
    fun fetchShops(categoryCode: String, options: Map<String, String>, offset: Int, limit: Int): List<FranchiseShopItem> {
        // Later maps win on equal keys, so an option named ct replaces the category, and offset
        // and limit always override options. Only values are encoded, e.g. ct "10", sort
        // "distance", offset 20 and limit 20 give ct=10&sort=distance&offset=20&limit=20.
        val query = (mapOf("ct" to categoryCode) + options + mapOf("offset" to "$offset", "limit" to "$limit"))
            .entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val connection = URL("$baseUrl$PATH?$query").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("shop list: HTTP ${connection.responseCode}")
            }
            val json = InputStreamReader(connection.inputStream, Charsets.UTF_8).use { JsonParser.parseReader(it) }
            // Returning early here still runs finally, so the connection is closed.
            val rows = json.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonArray("shop_list") ?: return emptyList()
            return rows.map { gson.fromJson(it, FranchiseShopItem::class.java) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val PATH = "shop/list_normal"
    }
}
