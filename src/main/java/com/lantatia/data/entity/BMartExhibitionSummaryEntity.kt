package com.lantatia.data.entity

import androidx.annotation.Keep
import app.domain.bmart.model.exhibition.ExhibitionStatus

/**
 * Bマート展示概要エンティティー
 *
 * @property id id
 * @property name 展示名
 * @property bannerImageUrl バナー画像URL
 */
@Keep
data class BMartExhibitionSummaryEntity(
    /**
     * 展示名
     */
    val name: String?,
    /**
     * バナー画像URL
     */
    val bannerImageUrl: String?,
    /**
     * 展示ステータス
     */
    val status: ExhibitionStatus?,
    /**
     * 展示URL
     */
    val exhibitionUrl: String?,
    /**
     * 並び順
     */
    val order: Long?,
    /**
     * ID
     */
    val id: Long?,
    /**
     * 表示フラグ
     */
    val display: Boolean?,
    val intendedDisplay: Boolean?,
    /**
     * 現在のメッセージ
     */
    val nowMessage: String?
)
