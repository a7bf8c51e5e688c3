/*
 * Serializable argument holder identifying the review and product being modified.
 */
package com.lantatia.presentation.review.modify.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartReviewModifyArgs(val ref: String, val reviewId: Long, val productId: Long) : Serializable
