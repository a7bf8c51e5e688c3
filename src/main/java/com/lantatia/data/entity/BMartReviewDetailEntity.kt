/*
 * Wraps one review, declared non-null, so a review must always be supplied.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewDetailEntity(
    val review: BMartReviewEntity
)
