/*
 * Holds one review already formatted for display, with dates and order status as text and flags
 * for showing status, cancellation and ownership; it is Serializable so it can travel inside
 * BMartReviewDetailArgs.
 */
package com.lantatia.presentation.review.common.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartReviewDetailDisplayDto(
    val id: Long,
    val ownerProfileImgUrl: String,
    val ownerNickname: String,
    val ownerId: Long,
    val displayProductItemName: String,
    val rating: Float,
    val displayCreatedDate: String,
    val content: String,
    val likeCount: Int,
    val liked: Boolean,
    val imageUrls: List<String>,
    val displayOrderStatus: String,
    val allowDisplayOrderStatus: Boolean,
    val isOrderCanceled: Boolean,
    val isMine: Boolean
) : Serializable
