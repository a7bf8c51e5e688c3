/*
 * Response wrapper carrying a BMartReviewDashboardResultEntity as result, which defaults to null
 * when absent.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartReviewDashboardResultEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartReviewDashboardDto(
    val result: BMartReviewDashboardResultEntity? = null
) : BaseResponseDto()
