/*
 * Intercepts link loads in the order-history detail web page. handleUrl parses each URL and sends
 * some links through Navigator instead of the WebView: privalio-scheme links to shop, item or
 * review-writing pages, and every sbrm link. Returning true marks the URL handled; any other link
 * returns false and is left to BaseWebActivity. Shop and item links get the BARO_PAY_HISTORY
 * referrer only when they lack one.
 */
package com.privalio.presentation.ui.web.orderhistory

import android.net.Uri
import android.webkit.WebView
import androidx.core.net.toUri
import app.main.constant.LinkParams
import com.privalio.presentation.webview.BaseWebActivity
import app.core.presentation.ui.common.view.util.ViewUtils
import com.privalio.ui.Navigator
import shared.app.tracking.ReferrerType as Referrer

class OrderHistoryDetailWebActivity : BaseWebActivity() {
    override fun handleUrl(view: WebView, url: String): Boolean {
        val parsedUri = url.toUri()
        val scheme = parsedUri.scheme
        val pathSegments = parsedUri.pathSegments

        val shopDetailPage = parsedUri.pathSegments.contains("shopDetail")
        val itemDetailPage = pathSegments.contains("market")
        val reviewWritePage = parsedUri.pathSegments.contains("reviewWrite")
        val isPrivalio = scheme.equals("privalio", ignoreCase = true)
        val isSbrm = parsedUri.scheme.equals("sbrm", ignoreCase = true)

        // Branches are tried in order, so a link whose path holds both "shopDetail" and "market"
        // takes the shop branch.
        return when {
            isPrivalio && shopDetailPage -> {
                val referKey = LinkParams.key("shopDetail", "referrer")
                // A referrer already on the link is kept; only a missing or empty one is appended.
                val refUri = if (ViewUtils.isNullOrEmpty(parsedUri.getQueryParameter(referKey))) {
                    parsedUri.buildUpon()
                        .appendQueryParameter(referKey, Referrer.BARO_PAY_HISTORY.value())
                        .build()
                } else {
                    parsedUri
                }

                Navigator.of(this).open(refUri)
                true
            }
            isPrivalio && itemDetailPage -> {
                val referKey = LinkParams.key("market", "referrer")

                val refUri = if (ViewUtils.isNullOrEmpty(parsedUri.getQueryParameter(referKey))) {
                    parsedUri.buildUpon()
                        .appendQueryParameter(referKey, Referrer.BARO_PAY_HISTORY.value())
                        .build()
                } else {
                    parsedUri
                }

                Navigator.of(this).open(refUri)
                true
            }
            isPrivalio && reviewWritePage -> {
                val shouldGoShopKey = LinkParams.key("reviewWrite", "shouldGoShop")

                // Unlike the referrer branches, this parameter is appended without checking, so a
                // link that already carries it ends up with it twice in the query.
                val refUri = parsedUri.buildUpon()
                    .appendQueryParameter(shouldGoShopKey, false.toString())
                    .build()

                Navigator.of(this).open(refUri)
                true
            }
            isSbrm -> {
                val referrer = Referrer.BARO_PAY_HISTORY
                val shopNo = parsedUri.host
                val convertedUri = ("privalio://./shopDetail?shopDetail_shopNo=$shopNo" +
                        "&shopDetail_referrer=${referrer.value()}")
                    .toUri()

                Navigator.of(this).open(convertedUri)
                true
            }
            else -> false
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
