/*
 * One review holding its author, reviewed items, rating, raw and display dates, text, like count
 * and liked state, image URLs and order status. Every field is nullable, so readers must handle
 * each one being absent.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep
import app.bmart.core.domain.review.OrderProductStatus

@Keep
class BMartReviewEntity(
    val reviewId: Long?,
    val member: BMartReviewOwnerEntity?,
    val displayPurchaseCount: String?,
    val isDisplayPurchaseCount: Boolean?,
    val targetItem: BMartReviewProductEntity?,
    val rating: Float?,
    val createdDate: String?,
    val displayCreatedDate: String?,
    val content: String?,
    val likeCount: Int?,
    val liked: Boolean?,
    val imageUrls: List<String>?,
    val orderProductStatus: OrderProductStatus?,
    val isReviewer: Boolean?
)
