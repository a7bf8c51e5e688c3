/*
 * Carries a lighter schedule record that has a separate start date and add-on badges but no
 * channel or video fields.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class ScheduleSimpleRemoteEntity(
    val id: String,
    val title: String,
    val thumbnailImageUrl: String,
    val startDate: String,
    val startTime: String,
    @Json(name = "mainItemId")
    val mainProductId: String,
    @Json(name = "mainItemName")
    val mainProductName: String,
    @Json(name = "mainItemThumbnailImageUrl")
    val mainProductThumbnailImageUrl: String,
    @Json(name = "mainItemPrice")
    val mainProductPrice: String,
    val addonBadges: List<AddOnBadgeEntity>
)
