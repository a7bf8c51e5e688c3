/*
 * Describes one channel product option parsed by Moshi; the JSON key itemId fills productId, and
 * addonBadges may be null.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class ChannelProductOptionRemoteEntity(
    val id: String,
    @Json(name = "itemId") val productId: String,
    val name: String,
    val thumbnailImageUrl: String,
    val price: String,
    val salePriceValue: Long,
    val status: String,
    val statusValue: String,
    val broadcastId: String,
    val live: Boolean,
    val addonBadges: List<AddOnBadgeEntity>?
)
