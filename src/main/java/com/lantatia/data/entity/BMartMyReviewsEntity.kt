/*
 * One page of reviews with page number, page size, total counts and first and last page flags.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartMyReviewsEntity(
    val content: List<BMartMyReviewEntity>?,
    val number: Int?,
    val totalPages: Int?,
    val totalElements: Int?,
    val size: Int?,
    val last: Boolean?,
    val first: Boolean?,
)
