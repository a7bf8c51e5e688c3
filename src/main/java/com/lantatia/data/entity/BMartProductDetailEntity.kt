/*
 * Collects a product detail page's data: free gift, warning, delivery info, other notices, tab
 * page links, the product and a title logo URL.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep
import app.bmart.core.domain.BMartProduct

@Keep
class BMartProductDetailEntity(
    val freeGift: BMartFreeGiftEntity?,
    val warning: BMartCautionMessageEntity?,
    val deliveryInformation: BMartDeliveryInformationEntity?,
    val otherNotices: List<BMartNoticeEntity>?,
    val tabPages: BMartProductDetailTabPages?,
    val product: BMartProduct?,
    val titleLogoImageUrl: String?
)
