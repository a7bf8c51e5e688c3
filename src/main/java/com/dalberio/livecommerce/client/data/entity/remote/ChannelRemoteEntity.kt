/*
 * Describes a channel parsed by Moshi, with its profile, follow state and broadcasts; sort types
 * are read from the JSON keys broadcastSortType and itemSortType.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class ChannelRemoteEntity(
    val id: String,
    val name: String,
    val description: String,
    val profileImageUrl: String? = null,
    val coverImageUrl: String? = null,
    val channelFollow: Boolean,
    val broadcasts: List<ScheduleSimpleRemoteEntity>,
    @Json(name = "broadcastSortType") val broadcastSortTypes: List<SortTypeEntity>,
    @Json(name = "itemSortType") val productSortTypes: List<SortTypeEntity>
)
