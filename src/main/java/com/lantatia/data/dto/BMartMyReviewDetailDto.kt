/*
 * Response wrapper for one BMartMyReviewEntity; result stays null when not supplied.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartMyReviewEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartMyReviewDetailDto(
    val result: BMartMyReviewEntity? = null
) : BaseResponseDto()
