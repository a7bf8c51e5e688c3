/*
 * Passes a customer-centre event straight to Analytics.sendEvent; the class is open so another
 * logger can take its place.
 */
package app.common.feature.customercenter

import app.core.domain.analytics.Analytics

/** The customer centre's events, sent on the app's analytics. */
open class CustomerCenterLogger {
    open fun sendEvent(name: String, category: String, action: String, params: Map<String, Any?>) {
        Analytics.sendEvent(name, category, action, params)
    }
}
