/*
 * Models one home banner as parsed with Moshi: the @Json names map JSON keys onto differently
 * named properties, and every field except creativeId is nullable.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class HomeBannerRemoteEntity(
    val creativeId: Int,
    val impressionTrackingParameters: Map<String, Any>?,
    @Json(name = "assets") val assetList: AssetListEntity?
) {
    data class AssetListEntity(
        @Json(name = "imageAssets") val assetList: List<AssetEntity>?,
        @Json(name = "fallbackAsset") val fallback: AssetEntity?
    )

    /**
     * Each image entry and the fallback entry use this same shape.
     */
    data class AssetEntity(
        val imageUrl: String?,
        val landingUrl: String?,
        val accessibilityText: String?,
        val clickTrackingParameters: Map<String, Any>?
    )
}
