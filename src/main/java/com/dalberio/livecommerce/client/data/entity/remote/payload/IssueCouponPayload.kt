/*
 * Pairs a broadcast id with a coupon id that Moshi reads from configId.
 */
package com.dalberio.livecommerce.client.data.entity.remote.payload

import com.squareup.moshi.Json

data class IssueCouponPayload(
    val broadcastId: String,
    @Json(name = "configId") val couponId: String
)
