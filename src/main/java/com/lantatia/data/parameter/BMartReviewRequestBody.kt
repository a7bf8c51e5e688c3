/*
 * Request body that pairs a review id with whether it was liked.
 */
package com.lantatia.data.parameter

import androidx.annotation.Keep

@Keep
class BMartReviewRequestBody(
    val reviewId: Long,
    val liked: Boolean
)
