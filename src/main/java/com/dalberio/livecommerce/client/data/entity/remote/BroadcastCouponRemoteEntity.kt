/*
 * Holds one coupon; discountAmount is kept as a string, and issuable is a plain flag.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class BroadcastCouponRemoteEntity(
    val id: String,
    val name: String,
    val discountAmount: String,
    val description: String,
    val channelId: String,
    val channelName: String,
    val issuable: Boolean
)
