/*
 * Carries one coupon's data, and every field is nullable, so a missing value stays null. The
 * discount cap and minimum purchase each appear as a number, a numeric string and a display
 * string.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

/**
 * As a data class, its equality, hashCode and copy cover every field, including sort. Keep retains
 * it during code shrinking.
 */
@Keep
data class BMartCouponEntity(
    /**
     * ID
     */
    val id: Long?,
    /**
     * クーポン名
     */
    val name: String?,
    /**
     * 注意文
     */
    val cautionMessage: String?,
    val description: String?,
    /**
     * クーポンコード
     */
    val couponCode: String?,
    /**
     * 割引上限額（数値）
     */
    val maximumDiscountAmount: Long?,
    /**
     * 割引上限額（数字文字列）
     */
    val maximumDiscountAmountText: String?,
    /**
     * 割引上限額（フォーマット）
     */
    val maximumDiscountAmountFormat: String?,
    /**
     * 適用最低購入額（数値）
     */
    val minimumPurchaseAmount: Long?,
    /**
     * 適用最低購入額（数字文字列）
     */
    val minimumPurchaseAmountText: String?,
    val minimumPurchaseAmountRuleText: String?,
    /**
     * 割引単価
     */
    val displayDiscountUnitPrice: String?,
    /**
     * 割引単位
     */
    val displayDiscountUnitText: String?,
    val sort: Int?
)
