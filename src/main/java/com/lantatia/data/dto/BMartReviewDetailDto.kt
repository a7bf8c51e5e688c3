/*
 * Response wrapper for a BMartReviewDetailEntity result, which defaults to null when absent.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartReviewDetailEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartReviewDetailDto(
    val result: BMartReviewDetailEntity? = null
) : BaseResponseDto()
