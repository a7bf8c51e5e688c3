/*
 * One report reason as a data class; writeable defaults to false and the strings to null.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class BMartReviewReportReasonEntity(
    val displayText: String? = null,
    val code: String? = null,
    val writeable: Boolean = false
)
