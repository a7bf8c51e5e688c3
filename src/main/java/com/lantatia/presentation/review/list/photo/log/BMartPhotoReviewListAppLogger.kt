/*
 * Logs a screen event for the photo review collection with each product ID collected from
 * productIdSource during refresh. The ID is sent as a string under the product-ID parameter. Click
 * events are received but ignored.
 */
package com.lantatia.presentation.review.list.photo.log

import app.core.domain.analytics.Analytics
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogScreen
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.log.BaseAppLogger
import com.lantatia.presentation.util.ValueSource

class BMartPhotoReviewListAppLogger : BaseAppLogger<PhotoReviewListLogEvent>() {

    override val screenName: String = LogScreen.PHOTO_REVIEW_COLLECTION.value
    val productIdSource = ValueSource<Long>(scope = scope)

    override fun handleEvent(event: ClickEvent) {

    }

    override fun refresh() {
        productIdSource.collect {
            Analytics.log(
                screenName,
                null,
                null,
                mapOf(
                    LogParam.PRODUCT_ID_S.value to it.toString()
                )
            )
        }
    }

}
