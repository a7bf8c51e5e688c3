/*
 * Response wrapper for a BMartProductDetailEntity result, which defaults to null when absent.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartProductDetailEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartProductDetailDto(
    val result: BMartProductDetailEntity? = null
) : BaseResponseDto()
