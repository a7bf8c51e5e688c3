package com.lantatia.data.parameter

import androidx.annotation.Keep

/** A changed review: its stars, text, whether the purchase count shows, the photos kept (ids) and the new ones. */
@Keep
class BMartReviewModifyBody(
    val reviewId: Long,
    val rating: Int,
    val content: String,
    val displayPurchaseCount: Boolean,
    val keptImageIds: List<Long>,
    val newImageUrls: List<String>
)
