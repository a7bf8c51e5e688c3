package com.lantatia.data.entity

import androidx.annotation.Keep
import app.bmart.core.domain.BMartProduct
import app.domain.bmart.model.BMartSortValues

/**
 * Bマート展示詳細
 *
 * @property id 展示ID
 * @property name 展示名
 * @property introductionImageUrl 紹介画像URL
 */
@Keep
data class BMartExhibitionDetailEntity(
    /**
     * ID
     */
    val id: Long?,
    /**
     * 展示名
     */
    val name: String?,
    /**
     * 紹介画像URL
     */
    val introductionImageUrl: String?,
    /**
     * 商品数
     */
    val productCount: Int?,
    /**
     * 並び順
     */
    val order: Int?,
    /**
     * 商品リスト
     */
    val products: List<BMartProduct>?,
    /**
     * クーポン一覧
     */
    val coupons: List<BMartCouponEntity>?,
    /**
     * カテゴリ
     */
    val categories: BMartExhibitionCategoriesEntity?,
    /**
     * ソート
     */
    val sortValues: BMartSortValues?
)
