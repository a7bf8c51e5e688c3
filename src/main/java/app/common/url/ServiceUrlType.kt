/*
 * Maps each customer-centre page to its address. FAQ takes a fixed address from ConfigURL; the
 * others append their relative path to NetworkHelper.mUrl.
 */
package app.common.url

import com.galradex.config.ConfigURL
import com.galradex.network.NetworkHelper

/** The help pages of the customer centre on the web host. */
enum class ServiceUrlType(private val page: String) {
    FAQ("app/more/faq"),
    INQUIRY("app/more/inquiry"),
    INQUIRY_HISTORY("app/more/inquiry_history"),
    RELIEF_CENTER("app/more/relief_center");

    /** The page's address, on the web host that the server mode sets. */
    fun path(): String = if (this == FAQ) ConfigURL.URL_FAG else NetworkHelper.mUrl + page
}
