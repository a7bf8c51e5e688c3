/*
 * Response wrapper for a BMartReviewsEntity result, which defaults to null when absent.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartReviewsEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartReviewsDto(
    val result: BMartReviewsEntity? = null
) : BaseResponseDto()
