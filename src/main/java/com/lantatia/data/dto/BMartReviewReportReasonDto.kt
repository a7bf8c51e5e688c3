/*
 * Holds a nullable report list; unlike the other wrappers here, it does not extend
 * BaseResponseDto.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartReviewReportReasonListEntity

@Keep
data class BMartReviewReportReasonDto(
        val report: BMartReviewReportReasonListEntity? = null
)
