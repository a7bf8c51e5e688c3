/*
 * Serializable payload carrying the ref, order id and product id to the review-writing screen.
 */
package com.lantatia.presentation.review.write.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartReviewWriteArgs(
    val ref: String,
    val orderId: Long,
    val productId: Long,
): Serializable
