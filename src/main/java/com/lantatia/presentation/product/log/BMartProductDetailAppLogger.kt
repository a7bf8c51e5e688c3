/*
 * Turns product detail screen events into analytics and APM calls. handleEvent dispatches on the
 * event type. Some cases log directly through Analytics.logEvent, and others hand a log object
 * built with this logger to argsSubject.withArgs. refresh logs the screen view from the
 * BMartProductDetailArgs held by that same holder. Event types the when does not match are
 * ignored.
 */
package com.lantatia.presentation.product.log

import com.lantatia.presentation.base.log.BaseAppLogger
import com.lantatia.presentation.product.model.BMartProductDetailArgs

import app.core.domain.analytics.Analytics
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogScreen
import com.lantatia.analytics.LogSection
import app.mart.presentation.base.ui.event.BMartProductDetailEvent
import app.mart.presentation.common.review.dashboard.ReviewDashboardEvent
import app.mart.presentation.product.event.ProductEvent
import app.mart.presentation.product.event.ProductPageEvent
import app.mart.presentation.product.log.BMartProductDetailLogData
import app.mart.presentation.product.log.ProductDetailViewLog
import app.mart.presentation.product.log.ProductReviewLog
import app.mart.presentation.product.log.ProductStockLog
import com.lantatia.presentation.shop.ShopInfoProvider
import app.mart.presentation.store.apm.ApmScreen
import app.mart.presentation.util.ArgsHolder
import app.metrics.apm.event.sender.ApmEventSender

import java.util.HashMap

class BMartProductDetailAppLogger(
    val shopInfo: ShopInfoProvider
) : BaseAppLogger<BMartProductDetailLogData>() {

    override val screenName = LogScreen.PRODUCT_DETAIL.value
    /**
     * The holder is created on the base class's scope. Both the handleEvent cases and refresh read
     * product args through it.
     */
    val argsSubject = ArgsHolder<BMartProductDetailArgs>(scope)

    override fun handleEvent(event: BMartProductDetailEvent) {
        // The when is a statement with no else branch, so any event type not listed falls through
        // without logging.
        when (event) {
            is ProductEvent.PageLoaded -> ApmEventSender.sendApmEvent(
                shopInfo.shopNo,
                ApmScreen.PRODUCT_DETAIL,
                -1L
            )
            is ProductPageEvent.Shown -> argsSubject.withArgs(ProductDetailViewLog(this))
            is ReviewDashboardEvent.ImageClicked -> {
                // Product and review ids are sent as strings, while photoCount is passed as the
                // number itself.
                val params = mapOf(
                    LogParam.PRODUCT_ID_S.value to event.productId.toString(),
                    LogParam.REVIEW_ID_S.value to event.reviewId.toString(),
                    LogParam.PHOTO_COUNT_I.value to event.photoCount
                )
                Analytics.logEvent(
                    screenName,
                    LogSection.REVIEW_DASHBOARD.value,
                    LogAction.IMAGE_CLICK.value,
                    params
                )
            }
            is ReviewDashboardEvent.PictureMoreClicked -> {
                // The picture-more log carries only the product id as a string and the photo
                // review count as a number.
                val params = mapOf(
                    LogParam.PRODUCT_ID_S.value to event.productId.toString(),
                    LogParam.PHOTO_REVIEW_COUNT_I.value to event.photoReviewCount
                )
                Analytics.logEvent(
                    screenName,
                    LogSection.REVIEW_DASHBOARD.value,
                    LogAction.PICTURE_MORE.value,
                    params
                )
            }
            is ReviewDashboardEvent.ReviewClicked -> argsSubject.withArgs(ProductReviewLog(this, event))
            is ProductEvent.FavoriteClicked -> {
                // For example, favoriting product 42 logs the shop number, "42" as the product id
                // and true as the favorite flag.
                val params: MutableMap<String, Any?> = mutableMapOf()
                params[LogParam.SHOP_NO_S.value] = shopInfo.shopNo
                params[LogParam.PRODUCT_ID_S.value] = event.productId.toString()
                params[LogParam.FAVORITE_B.value] = event.isFavorite
                Analytics.logEvent(
                        LogScreen.PRODUCT_DETAIL.value,
                        LogSection.PRODUCT_DETAIL.value,
                        LogAction.FAVORITE_CLICK.value,
                        params
                )
            }
            is ProductEvent.StockSelected -> argsSubject.withArgs(ProductStockLog(this, event.stockIdFrom))
        }
    }

    override fun refresh() {
        // The screen view carries the product id as a string, args.ref under the previous-screen
        // parameter and the shop number. The two middle arguments of logScreen are passed as null.
        argsSubject.withArgs { args ->
            val params = HashMap<String, Any?>()
            params[LogParam.PRODUCT_ID_S.value] = args.productId.toString()
            params[LogParam.PREV_SCREEN_S.value] = args.ref
            params[LogParam.SHOP_NO_S.value] = shopInfo.shopNo

            Analytics.logScreen(
                LogScreen.PRODUCT_DETAIL.value,
                null,
                null,
                params
            )
        }
    }
}
