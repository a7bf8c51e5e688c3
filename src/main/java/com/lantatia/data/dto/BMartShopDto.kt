/*
 * Response wrapper for a BMartShopEntity; result is nullable but has no default, so callers must
 * pass it.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.BMartShopEntity

import core.data.remote.dto.BaseResponseDto

@Keep
class BMartShopDto(
    val result: BMartShopEntity?
) : BaseResponseDto()
