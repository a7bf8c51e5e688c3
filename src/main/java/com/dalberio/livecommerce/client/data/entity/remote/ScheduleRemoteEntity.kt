/*
 * Holds one scheduled broadcast as Moshi decodes it from a remote payload, grouping title, type
 * and start time with the main product, channel and video details.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class ScheduleRemoteEntity(
    val id: String,
    val title: String,
    val type: String,
    val thumbnailImageUrl: String,
    val thumbnailImageType: String?,
    val startTime: String,
    @Json(name = "mainItemId")
    val mainProductId: String,
    @Json(name = "mainItemName")
    val mainProductName: String,
    @Json(name = "mainItemThumbnailImageUrl")
    val mainProductThumbnailImageUrl: String,
    @Json(name = "mainItemPrice")
    val mainProductPrice: String,
    val sellOnReserved: Boolean,
    val sellOnReservedText: String?,
    val channelId: String,
    val channelName: String,
    val channelProfileImageUrl: String,
    val channelFollow: Boolean,
    val videoId: String,
    val videoUrl: String?,
    val videoDuration: String?,
    val videoProtocol: String?,
    val videoPreviewUrl: String?,
    @Json(name = "videoPlay")
    val shouldVideoPlay: Boolean
)
