/*
 * Pairs a nullable rating board with a nullable list of photo-review entries.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewDashBoardEntity(
    val ratingBoard: BMartReviewRatingBoardEntity?,
    val photoReviews: List<BMartReviewDashBoardPhotoReviewEntity>?
)
