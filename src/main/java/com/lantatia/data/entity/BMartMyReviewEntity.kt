/*
 * Describes one review: its product and option, rating, dates, content, block details, likes, edit
 * and delete flags, images, order status and purchase count display.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep
import app.bmart.core.domain.review.OrderProductStatus

/**
 * Every property is nullable, so readers must handle absent values.
 */
@Keep
class BMartMyReviewEntity(
    val reviewId: Long?,
    val product: BMartReviewTargetProductEntity?,
    val targetItem: BMartReviewTargetProductOptionEntity?,
    val rating: Float?,
    val createdDate: String?,
    val displayCreatedDate: String?,
    val content: String?,
    val displayBlockType: String?,
    val blockReason: String?,
    val likeCount: Int?,
    val modifiable: Boolean?,
    val deletable: Boolean?,
    val imageUrls: List<String>?,
    val orderProductStatus: OrderProductStatus?,
    val displayPurchaseCount: String?,
    val isDisplayPurchaseCount: Boolean?
)
