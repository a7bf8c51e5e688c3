/*
 * Sends one analytics screen event, with the shop number and referrer as parameters and null for
 * the two middle arguments.
 */
package com.lantatia.presentation.returnAndExchange.log

import app.core.domain.analytics.Analytics

/** The return-and-exchange screen's log: shown, with the shop and where it was opened from. */
class AppLog {
    fun sendReturnScreenLog(shopNo: String, ref: String) {
        Analytics.sendScreen("returnAndExchange", null, null, mapOf("shopNo" to shopNo, "ref" to ref))
    }
}
