package com.lantatia.data.parameter

import androidx.annotation.Keep

/** A review to post: the ordered product, its stars (1..5), the text and the photos' addresses. */
@Keep
class BMartReviewWriteBody(
    val orderId: Long,
    val productId: Long,
    val rating: Int,
    val content: String,
    val imageUrls: List<String>
)
