/*
 * Carries a review id and a ref string as a serializable argument.
 */
package com.lantatia.presentation.review.report.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartReviewReportArgs(
    val ref: String,
    val reviewId: Long
) : Serializable
