/*
 * One page of reviews with paging metadata (number, size, totals, first and last flags) and sort
 * values, all nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep
import app.bmart.core.domain.ReviewSortValues

@Keep
class BMartReviewsEntity(
    val content: List<BMartReviewEntity>?,
    val number: Int?,
    val totalPages: Int?,
    val totalElements: Int?,
    val size: Int?,
    val last: Boolean?,
    val first: Boolean?,
    val sortValues: ReviewSortValues?
)
