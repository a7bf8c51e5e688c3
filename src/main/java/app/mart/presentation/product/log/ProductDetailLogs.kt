/*
 * Three loggers, each a function of the product detail arguments, each send one analytics event
 * with the screen name from BMartProductDetailAppLogger, a section and an action. The view log and
 * the stock log take the product id from the arguments; the review log takes it from its click
 * event. Ids are sent as text, so product 123 is logged as "123".
 */
package app.mart.presentation.product.log

import app.core.domain.analytics.Analytics
import app.mart.presentation.common.review.dashboard.ReviewDashboardEvent
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogSection
import com.lantatia.presentation.product.log.BMartProductDetailAppLogger
import com.lantatia.presentation.product.model.BMartProductDetailArgs

/** Logs the product detail page's view with the product and the screen it was opened from. */
class ProductDetailViewLog(private val logger: BMartProductDetailAppLogger) : (BMartProductDetailArgs) -> Unit {
    override fun invoke(args: BMartProductDetailArgs) {
        // The previous screen is the args' ref, such as SEARCH_RESULT for a product opened from
        // search; the shop number is read when the event is sent.
        Analytics.logEvent(logger.screenName, LogSection.PRODUCT_DETAIL.value, LogAction.PRODUCT_VIEW.value, mapOf(
            LogParam.PRODUCT_ID_S.value to args.productId.toString(),
            LogParam.PREV_SCREEN_S.value to args.ref,
            LogParam.SHOP_NO_S.value to logger.shopInfo.shopNo
        ))
    }
}

/** Logs a tap on a review of the product's review summary. */
class ProductReviewLog(
    private val logger: BMartProductDetailAppLogger,
    private val event: ReviewDashboardEvent.ReviewClicked
) : (BMartProductDetailArgs) -> Unit {
    override fun invoke(args: BMartProductDetailArgs) {
        // Logged as a more-click in the review dashboard section, and unlike the other two logs it
        // carries no shop number.
        Analytics.logEvent(logger.screenName, LogSection.REVIEW_DASHBOARD.value, LogAction.MORE_CLICK.value, mapOf(
            LogParam.PRODUCT_ID_S.value to event.productId.toString(),
            LogParam.REVIEW_ID_S.value to event.reviewId.toString(),
            LogParam.PREV_SCREEN_S.value to args.ref
        ))
    }
}

/** Logs an option (stock) chosen for the product. */
class ProductStockLog(
    private val logger: BMartProductDetailAppLogger,
    private val stockIdFrom: String
) : (BMartProductDetailArgs) -> Unit {
    /**
     * The option's origin is sent under the literal key "stockIdFrom" rather than a LogParam name.
     */
    override fun invoke(args: BMartProductDetailArgs) {
        Analytics.logEvent(logger.screenName, LogSection.PRODUCT_DETAIL.value, LogAction.SELECT.value, mapOf(
            LogParam.PRODUCT_ID_S.value to args.productId.toString(),
            LogParam.SHOP_NO_S.value to logger.shopInfo.shopNo,
            "stockIdFrom" to stockIdFrom
        ))
    }
}
