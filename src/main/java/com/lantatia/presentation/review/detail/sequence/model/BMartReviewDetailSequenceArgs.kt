/*
 * Arguments for the review pager: the starting page index and the product.
 */
package com.lantatia.presentation.review.detail.sequence.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartReviewDetailSequenceArgs(
    val index: Int,
    val productId: Long
) : Serializable
