/*
 * Response wrapper whose result is a plain nullable string, null by default.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartStringResultDto(
    val result: String? = null
) : BaseResponseDto()
