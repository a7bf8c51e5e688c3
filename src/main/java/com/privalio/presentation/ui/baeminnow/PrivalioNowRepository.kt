/*
 * Performs one blocking HTTP GET of the messages endpoint, passing the caller's from value as a
 * query parameter, and turns the JSON body into display models. Live order rows always come before
 * history rows, each kept in array order. An order or day with no messages makes no row.
 */
package com.privalio.presentation.ui.baeminnow

import com.privalio.presentation.ui.baeminnow.model.PrivalioNowHistoryGroupMessageDisplayModel
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowLiveOrderAlarmMessageDisplayModel
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowMessage
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Loads the live order status list from the back end: the orders under way, then the earlier
 * messages by day.
 */
class PrivalioNowRepository(private val baseUrl: String = MESSAGES_URL) {

    /** The rows of the list, in order (blocking; call off the main thread). */
    @Throws(IOException::class)
    fun fetch(from: String): List<Any> {
        // The from value is URL-encoded; an empty one still sends the parameter, with nothing
        // after the equals sign.
        val connection = URL(baseUrl + "?from=" + URLEncoder.encode(from, "UTF-8")).openConnection() as HttpURLConnection
        try {
            // Connecting and reading are each limited to 10 s, after which the call throws.
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            // Any status other than 200 ends in an IOException, which PrivalioNowFragment shows as
            // its load failure message.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("now/messages: HTTP " + connection.responseCode)
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            // A body that is not a JSON object throws JSONException here.
            return parse(JSONObject(body))
        } finally {
            // Runs on success and on every failure, so the connection is always closed.
            connection.disconnect()
        }
    }

    companion object {
        const val MESSAGES_URL = "https://api.orderapp.example/now/messages"
        private const val TIMEOUT_MS = 10_000

        @JvmStatic
        fun parse(json: JSONObject): List<Any> {
            val rows = mutableListOf<Any>()
            // A missing array is read as empty, so a body of {} gives no rows.
            val orders = json.optJSONArray("live_orders") ?: JSONArray()
            for (i in 0 until orders.length()) {
                // An element that is not an object throws JSONException.
                val order = orders.getJSONObject(i)
                val messages = messages(order.optJSONArray("messages"))
                // E.g. an order whose messages array is empty or missing is dropped instead of
                // shown as a blank stack.
                if (messages.isNotEmpty()) {
                    rows += PrivalioNowLiveOrderAlarmMessageDisplayModel(
                        order.optString("order_no"), order.optString("shop_name"), messages
                    )
                }
            }
            val groups = json.optJSONArray("history") ?: JSONArray()
            for (i in 0 until groups.length()) {
                val group = groups.getJSONObject(i)
                val messages = messages(group.optJSONArray("messages"))
                if (messages.isNotEmpty()) {
                    rows += PrivalioNowHistoryGroupMessageDisplayModel(group.optString("title"), messages)
                }
            }
            return rows
        }

        private fun messages(array: JSONArray?): List<PrivalioNowMessage> {
            if (array == null) {
                return emptyList()
            }
            // Missing string fields become empty strings; text_trim defaults to true and
            // exposure_bullet to false, matching PrivalioNowMessage's own defaults.
            return (0 until array.length()).map { array.getJSONObject(it) }.map {
                PrivalioNowMessage(
                    type = PrivalioNowMessage.Type.of(it.optString("type")),
                    title = it.optString("title"),
                    content = it.optString("content"),
                    createdTime = it.optString("created_time"),
                    thumbnailUrl = it.optString("thumbnail_url"),
                    messageImageUrl = it.optString("message_image_url"),
                    backgroundColor = it.optString("background_color"),
                    marketingImageUrl = it.optString("marketing_image_url"),
                    textTrim = it.optBoolean("text_trim", true),
                    exposureBullet = it.optBoolean("exposure_bullet", false)
                )
            }
        }
    }
}
