/*
 * Reports the takeout map screen view to analytics, with no extra parameters.
 */
package app.core.presentation.ui.shop.detail.log

import app.core.domain.analytics.Analytics

/** The takeout map screen's analytics. */
class TakeoutMapLog {

    fun trackScreen() {
        Analytics.sendScreen("TakeoutMap", "shop_detail", "view", emptyMap<String, Any>())
    }
}
