/*
 * Response wrapper for a BMartMyReviewsEntity result, which defaults to null when absent.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartMyReviewsEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartMyReviewsDto(
    val result: BMartMyReviewsEntity? = null
) : BaseResponseDto()
