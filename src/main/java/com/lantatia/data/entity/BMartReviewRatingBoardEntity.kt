/*
 * Average rating alongside a per-rating list of counts, both nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewRatingBoardEntity(
    val avg: Float?,
    val ratingCounts: List<BMartReviewRatingCountEntity>?
)
