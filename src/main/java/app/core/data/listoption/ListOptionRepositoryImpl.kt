/*
 * fetchOptions blocks on one GET, parses the answer into an OptionResponse and marks an option
 * selected when the kept choices of the same display group hold its type and code. The choices
 * live in a companion map shared by all instances and guarded by locking on that map.
 * setSelectedOptions replaces a group's list, and clearAll empties the map.
 */
package app.core.data.listoption

import app.core.domain.entity.listoption.Option
import app.core.domain.entity.listoption.OptionDetail
import app.core.domain.entity.listoption.OptionResponse
import app.core.domain.entity.listoption.OptionStatus
import app.core.domain.entity.listoption.SelectedOption
import app.core.domain.listoption.ListOptionRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privalio.data.network.ApiClient
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The list options from the back end ("v1/shops/list-options?displayGroupCode="); the member's
 * choices are kept per display group while the app runs (shared by every screen of the group).
 */
class ListOptionRepositoryImpl @JvmOverloads constructor(
    baseUrl: String = ApiClient.baseUrl()
) : ListOptionRepository {

    /**
     * Adds a trailing slash so PATH joins cleanly, e.g. ".../api" becomes ".../api/".
     */
    private val baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    override fun fetchOptions(displayGroupCode: String): OptionResponse {
        val json = get("$baseUrl$PATH?displayGroupCode=${URLEncoder.encode(displayGroupCode, "UTF-8")}")
        // The choices are read once before parsing, so every group is marked from the same
        // snapshot.
        val selected = selectedOptions(displayGroupCode)
        fun detail(o: JsonObject?): OptionDetail {
            // A missing block becomes an empty, hidden detail, so screens can skip it without a
            // null check.
            if (o == null) return OptionDetail("", "", emptyList(), false, true)
            val type = o.text("typeCode")
            // An absent "multiple" or "hidden" field means false.
            val multiple = o.has("multiple") && o["multiple"].asBoolean
            val options = o.getAsJsonArray("options")?.map { e ->
                val option = e.asJsonObject
                Option(type, option.text("code"), option.text("name"), multiple).apply {
                    isSelected = selected.any { it.type == type && it.code == code }
                }
            } ?: emptyList()
            return OptionDetail(type, o.text("title"), options, multiple, o.has("hidden") && o["hidden"].asBoolean)
        }
        // A missing or unknown status, e.g. "", makes valueOf throw, and runCatching turns that
        // into EMPTY.
        val status = runCatching { OptionStatus.valueOf(json.text("status")) }.getOrDefault(OptionStatus.EMPTY)
        return OptionResponse(
            status,
            detail(json.getAsJsonObject("defaultGroup")),
            json.getAsJsonArray("groups")?.map { detail(it.asJsonObject) } ?: emptyList(),
            detail(json.getAsJsonObject("delivery")),
            selected
        )
    }

    override fun selectedOptions(displayGroupCode: String): List<SelectedOption> =
        synchronized(CHOICES) { CHOICES[displayGroupCode].orEmpty() }

    override fun setSelectedOptions(displayGroupCode: String, options: List<SelectedOption>) {
        // Stores a copy, so later changes to the caller's list do not alter the kept choices.
        synchronized(CHOICES) { CHOICES[displayGroupCode] = options.toList() }
    }

    private fun get(url: String): JsonObject {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            // Only 200 is accepted; any other status, even 204, throws IOException.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("list options: HTTP ${connection.responseCode}")
            }
            return InputStreamReader(connection.inputStream, Charsets.UTF_8).use {
                JsonParser.parseReader(it).asJsonObject
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Missing or JSON-null fields read as "", so the parsed models never receive null strings.
     */
    private fun JsonObject.text(name: String) = if (has(name) && !get(name).isJsonNull) get(name).asString else ""

    companion object {
        const val PATH = "v1/shops/list-options"
        /**
         * Kept in the companion so the choices outlast any one repository instance until clearAll
         * runs.
         */
        private val CHOICES = HashMap<String, List<SelectedOption>>()

        /** Forgets every choice (a new session). */
        @JvmStatic
        fun clearAll() = synchronized(CHOICES) { CHOICES.clear() }
    }
}
