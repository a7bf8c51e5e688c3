/*
 * Describes one coupon: every field is required, and the discount amount is kept as text.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class CouponRemoteEntity(
    val id: String,
    val name: String,
    val discountAmount: String,
    val description: String,
    val publisherName: String,
    val publisherImageUrl: String
)
