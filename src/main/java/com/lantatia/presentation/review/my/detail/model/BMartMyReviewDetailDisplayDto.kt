/*
 * Carries one review's ready-to-show values (product, rating, text, image URLs, blind state, order
 * status and which actions are allowed) as a Serializable object, so it can sit inside the screen
 * argument as is.
 */
package com.lantatia.presentation.review.my.detail.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class BMartMyReviewDetailDisplayDto(
    val index: Int,
    val id: Long,
    val productId: Long,
    val productImgUrl: String,
    val productName: String,
    val optionNames: String,
    val rating: Float,
    val displayCreatedDate: String,
    val content: String,
    val likeCount: Int,
    val imageUrls: List<String>,
    val isBlinded: Boolean,
    val blindCause: String,
    val blindMessage: String,
    val isModifiable: Boolean,
    val isDeletable: Boolean,
    val displayOrderStatus: String,
    val allowDisplayOrderStatus: Boolean,
    val isOrderCanceled: Boolean
) : Serializable
