/*
 * Writes analytics for the my-review list screen. handleEvent sorts click events by type and logs
 * product, modify and delete taps, with the review and product ids as string parameters. All of
 * them go under the TAB category and this screen's name, and any other event is ignored.
 */
package com.lantatia.presentation.review.my.list.log

import app.core.domain.analytics.Analytics
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogCategory
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogScreen
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.log.BaseAppLogger
import com.lantatia.presentation.review.my.detail.event.ReviewEvent
import com.lantatia.presentation.review.my.list.event.ReviewListEventBuffer

class BMartMyReviewListAppLogger : BaseAppLogger<ReviewListEventBuffer>() {
    /**
     * The same screen name the list view model reports, so events from both carry the same screen.
     */
    override val screenName: String = LogScreen.MY_REVIEW_LIST.getName()

    override fun handleEvent(event: ClickEvent) {
        // Primary and Secondary product clicks are logged in the same way, so the log does not
        // show which of the two was tapped.
        when (event) {
            is ReviewEvent.ProductClick.Primary -> logProductClick(
                event.productId,
                event.reviewId
            )
            is ReviewEvent.ProductClick.Secondary -> logProductClick(
                event.productId,
                event.reviewId
            )
            is ReviewEvent.ReviewModifyClick ->
                Analytics.logEvent(
                    screenName,
                    LogCategory.TAB.getName(),
                    LogAction.REVIEW_MODIFY.getName(),
                    mapOf(
                        LogParam.REVIEW_ID_S.getName() to event.reviewId.toString(),
                        LogParam.PRODUCT_ID_S.getName() to event.productId.toString()
                    )
                )
            is ReviewEvent.ReviewDeleteClick ->
                Analytics.logEvent(
                    screenName,
                    LogCategory.TAB.getName(),
                    LogAction.DELETE2.getName(),
                    mapOf(
                        LogParam.REVIEW_ID_S.getName() to event.reviewId.toString(),
                        LogParam.PRODUCT_ID_S.getName() to event.productId.toString()
                    )
                )
        }

    }

    /**
     * Shared by both product-click branches; each id goes through toString, so a review id of 42
     * is sent as "42".
     */
    fun logProductClick(productId: Long, reviewId: Long) {
        Analytics.logEvent(
            screenName,
            LogCategory.TAB.getName(),
            LogAction.PRODUCT_CLICK.getName(),
            mapOf(
                LogParam.PRODUCT_ID_S.getName() to productId.toString(),
                LogParam.REVIEW_ID_S.getName() to reviewId.toString()
            )
        )
    }
}
