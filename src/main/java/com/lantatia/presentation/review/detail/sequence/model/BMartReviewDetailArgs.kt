/*
 * Arguments for the single review screen: the product, a review id that defaults to -1, and
 * optional display data that is already prepared.
 */
package com.lantatia.presentation.review.detail.sequence.model

import androidx.annotation.Keep
import com.lantatia.presentation.review.common.model.BMartReviewDetailDisplayDto
import java.io.Serializable

@Keep
class BMartReviewDetailArgs(
    val productId: Long,
    val reviewId: Long = -1L,
    val data: BMartReviewDetailDisplayDto?
) : Serializable
