/*
 * One photo-review entry holding a review id, an image URL and a count, each nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewDashBoardPhotoReviewEntity(
    val reviewId: Long?,
    val imageUrl: String?,
    val count: Int?
)
