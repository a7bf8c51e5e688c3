/*
 * Titled report reasons; items defaults to an empty list yet still accepts an explicit null.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class BMartReviewReportReasonListEntity(
    val title: String? = null,
    val items: List<BMartReviewReportReasonEntity>? = listOf()
)
