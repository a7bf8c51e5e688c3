/*
 * Sends one screen event, named by the screen's value, with the shop number and content id as
 * parameters.
 */
package com.metrics.client.event.screen

import app.core.domain.analytics.Analytics
import com.lantatia.presentation.logging.screen.ShopScreen

/** Screen logs of the mart's shop screens (to Analytics). */
object ScreenLogs {
    /** The shop's [screen] was shown ([contentId]: what it shows, -1 for none). */
    fun sendScreenLog(shopNo: String, screen: ShopScreen, contentId: Long) {
        Analytics.logScreen(screen.value, null, null, mapOf("shopNo" to shopNo, "contentId" to contentId))
    }
}
