/*
 * Bundles the app version, notice, environment and menu footer message entities onto
 * BaseResponseDto, each nullable and null by default.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep

import com.lantatia.data.entity.HmrAppVersionEntity
import com.lantatia.data.entity.HmrEnvironmentEntity
import com.lantatia.data.entity.HmrMenuFooterMessageEntity
import com.lantatia.data.entity.HmrNoticeEntity

import core.data.remote.dto.BaseResponseDto

/**
 * As a data class, its generated equals, hashCode and copy cover only these four properties, not
 * inherited fields.
 */
@Keep
data class HmrAppStatusInfoDto(
        val appVersion: HmrAppVersionEntity? = null,
        val notice: HmrNoticeEntity? = null,
        val environment: HmrEnvironmentEntity? = null,
        val menuFooterMessage: HmrMenuFooterMessageEntity? = null
) : BaseResponseDto()
