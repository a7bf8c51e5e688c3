/*
 * Response wrapper carrying a nullable BMartMessageEntity result on BaseResponseDto, null unless
 * supplied.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartMessageEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartMessageDto(
    val result: BMartMessageEntity? = null
) : BaseResponseDto()
