/*
 * Forwards each log event unchanged to Analytics.sendEvent.
 */
package com.app.core.log

import app.core.domain.analytics.Analytics

/** Sends the app's log events (through its analytics). */
object AppLogManager {
    /**
     * Lets Java call sendEvent statically, without INSTANCE.
     */
    @JvmStatic
    fun sendEvent(screen: String, category: String, action: String, params: Map<String, Any?>) {
        Analytics.sendEvent(screen, category, action, params)
    }
}
