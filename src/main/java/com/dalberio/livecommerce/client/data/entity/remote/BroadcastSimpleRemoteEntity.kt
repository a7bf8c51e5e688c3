/*
 * Holds one broadcast as read from a remote JSON payload by Moshi, with the broadcast, main
 * product, channel and video fields in one flat object. The @Json annotations map the payload's
 * mainItem-prefixed keys, itemTotalCount and videoPlay onto properties named for products, product
 * count and playback.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

/**
 * Price, interest count, start time and video duration stay as raw strings; productTotalCount is
 * the only numeric field, a nullable Long.
 */
data class BroadcastSimpleRemoteEntity(
    val id: String,
    val title: String,
    val type: String,
    val liveBadge: String? = null,
    val addonBadges: List<AddOnBadgeEntity>,
    val interestCount: String? = null,
    val startTime: String? = null,
    val thumbnailImageUrl: String,
    val thumbnailImageType: String?,
    @Json(name = "mainItemProductId")
    val mainProductId: String,
    @Json(name = "mainItemId")
    val mainProductOptionId: String,
    @Json(name = "mainItemName")
    val mainProductName: String,
    @Json(name = "mainItemThumbnailImageUrl")
    val mainProductThumbnailImageUrl: String,
    @Json(name = "mainItemPrice")
    val mainProductPrice: String,
    @Json(name = "itemTotalCount")
    val productTotalCount: Long?,
    val channelId: String?,
    val channelName: String?,
    val channelProfileImageUrl: String?,
    val channelFollow: Boolean?,
    val videoId: String,
    val videoUrl: String? = null,
    val videoDuration: String? = null,
    val videoProtocol: String? = null,
    val videoPreviewUrl: String? = null,
    @Json(name = "videoPlay")
    val shouldVideoPlay: Boolean,
    val isSuperLive: Boolean?
)
