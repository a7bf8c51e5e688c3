/*
 * One rating bucket that pairs an integer rating with its count.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewRatingCountEntity(
    val rating: Int?,
    val count: Int?
)
