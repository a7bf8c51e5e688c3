/*
 * Runs one blocking HTTP GET per search on the calling thread and maps the JSON reply's shop list
 * into SearchShop rows. The connection is always disconnected, whether the call returns or throws.
 */
package com.app.presentation.ui.search.home

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Finds shops whose name holds a keyword, through the shop list of the back end ("shop/list_normal?kw="). */
open class SearchShopRepository(private val listUrl: String = LIST_URL) {

    @Throws(IOException::class)
    open fun search(keyword: String): List<SearchShop> {
        // The keyword is form-encoded in UTF-8, so "pizza hut" is sent as kw=pizza+hut.
        val connection = URL(listUrl + "?kw=" + URLEncoder.encode(keyword, "UTF-8")).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 becomes an IOException. A body that is not a JSON
                // object throws the JSON library's exception instead.
                throw IOException("shop search: HTTP " + connection.responseCode)
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            // A reply without shop_list yields an empty list. Missing fields in a row become empty
            // strings, a 0.0 rating and a review count of 0.
            val list = json.optJSONArray("shop_list") ?: return emptyList()
            return (0 until list.length()).map { list.getJSONObject(it) }.map {
                SearchShop(it.optString("Shop_No"), it.optString("Shop_Nm"), it.optString("Shop_Intro"),
                    it.optDouble("Star_Pnt_Avg", 0.0), it.optInt("Review_Cnt"))
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val LIST_URL = "https://api.orderapp.example/shop/list_normal"
    }
}
