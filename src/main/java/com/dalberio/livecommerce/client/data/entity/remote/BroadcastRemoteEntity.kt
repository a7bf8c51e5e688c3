/*
 * Holds one broadcast as the remote API sends it, decoded by Moshi. JSON keys match the property
 * names, except the four mainItem keys, which @Json maps onto the mainProduct properties. Nothing
 * here converts or validates values.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

/**
 * likeCount and interestCount are strings, while couponCount and itemTotalCount are numbers.
 * Nullable properties with a null default cover keys the payload may omit, but the video and
 * like-animation ones have no default.
 */
data class BroadcastRemoteEntity(
    val id: String,
    val title: String,
    val type: String,

    val thumbnailImageUrl: String,
    val thumbnailVideoUrl: String? = null,
    val liveBadge: String? = null,
    val startDate: String? = null,
    val startDayOfWeek: String? = null,
    val startTime: String? = null,
    val interestCount: String? = null,

    val likeCount: String? = null,
    val couponCount: Int,
    val sellOnReserved: Boolean,

    val itemTotalCount: Long,

    /** MainProduct */
    @Json(name = "mainItemId")
    val mainProductOptionId: String,
    @Json(name = "mainItemName")
    val mainProductName: String,
    @Json(name = "mainItemThumbnailImageUrl")
    val mainProductThumbnailImageUrl: String,
    @Json(name = "mainItemPrice")
    val mainProductPrice: String,

    /** Channel */
    val channelId: String,
    val channelName: String,
    val channelProfileImageUrl: String,
    val channelFollow: Boolean,
    val channelFollowCoupon: String? = null,

    /** Video */
    val videoId: String,
    val videoProtocol: String?,
    val videoUrl: String?,
    val videoDuration: String?,

    /** Like animation */
    val likeButtonImageUrl: String?,
    val likeSendAnimationUrl: List<String>?,
    val likeReceiveAnimationUrl: List<String>?
)
