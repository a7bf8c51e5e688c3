/*
 * Turns click and impression events from the product review list into analytics output. Most
 * clicks, and the page impression, are wrapped in log objects and emitted on eventRelay, while a
 * review click is sent straight to Analytics.track with its ids and photo count. Event types not
 * matched in either when block are dropped without logging, and flush keeps nothing to send.
 */
package com.lantatia.presentation.review.list.product.log

import com.lantatia.logging.EventAction
import com.lantatia.logging.EventCategory
import com.lantatia.analytics.ParamKey
import com.lantatia.analytics.ScreenType
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ImpressionEvent
import com.lantatia.presentation.base.log.BaseImpressionAppLogger
import com.lantatia.presentation.review.common.event.ReviewItemEvent
import com.lantatia.presentation.review.list.product.event.PageImpression
import com.lantatia.presentation.review.list.product.event.PhotoFilterEvent
import com.lantatia.presentation.review.photo.event.ReviewEvents
import com.lantatia.presentation.util.EventRelay
import app.core.domain.analytics.Analytics

class BMartProductReviewListAppLogger :
    BaseImpressionAppLogger<ImpressionTracker>() {

    /**
     * Every event logged here is tagged with the product detail screen value.
     */
    override val screenName = ScreenType.PRODUCT_DETAIL.value

    /**
     * Both handlers emit onto this relay, which is built on the base logger's scope.
     */
    val eventRelay = EventRelay<Long>(scope)

    override fun handleEvent(event: ClickEvent) {
        when (event) {
            is ReviewEvents.ReloadClick ->
                eventRelay.emit(ReviewRefresh(this))
            is ReviewEvents.ReviewClick ->
                Analytics.track(
                    screenName,
                    EventCategory.PRODUCT_REVIEW.value,
                    EventAction.PICTURE_THUMBNAIL.value,
                    mapOf(
                        ParamKey.PRODUCT_ID_S.value to event.productId.toString(),
                        ParamKey.REVIEW_ID_S.value to event.reviewId.toString(),
                        ParamKey.PHOTO_COUNT_I.value to event.photoCount,
                    )
                )
            is PhotoFilterEvent.PhotoFilterClick ->
                eventRelay.emit(ReviewPhotoFilterChanged(this, event.enabled))
            is ReviewItemEvent.ItemClick ->
                eventRelay.emit(ProductDetailOpen(this, event))
            is ReviewItemEvent.DetailClick ->
                eventRelay.emit(ReviewDetailOpen(this, event.id))
            is ReviewItemEvent.PhotoClick ->
                eventRelay.emit(ReviewPhotoClick(this, event.id))
        }
    }

    override fun handleImpression(event: ImpressionEvent) {
        when (event) {
            is PageImpression ->
                eventRelay.emit(ReviewPageLoad(this))
        }
    }

    /**
     * Nothing is buffered, so this is a no-op.
     */
    override fun flush() {}

}
