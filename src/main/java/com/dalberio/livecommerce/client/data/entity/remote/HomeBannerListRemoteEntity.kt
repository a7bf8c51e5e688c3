package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

/**
 * Home Banner List Entity
 */
data class HomeBannerListRemoteEntity(
    val commonTrackingParameters: Map<String, Any>?,
    @Json(name = "ads") val list: List<HomeBannerRemoteEntity>?,
)
