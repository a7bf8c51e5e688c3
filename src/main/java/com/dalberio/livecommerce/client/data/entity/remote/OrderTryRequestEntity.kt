/*
 * Describes the JSON body of an order attempt. Moshi's @Json names map properties such as
 * broadcastType, isGift and products to the server's keys funnelType, gift and items.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class OrderTryRequestEntity(
    val broadcastId: String,
    @Json(name = "funnelType") val broadcastType: String,
    val channelId: String,
    @Json(name = "gift") val isGift: Boolean,
    @Json(name = "items") val products: List<Product>,
) {
    /**
     * One ordered line, naming an item, its chosen option, a type and a quantity.
     */
    data class Product(
        @Json(name = "itemId") val productId: String,
        @Json(name = "itemOptionId") val productOptionId: String,
        @Json(name = "itemType") val type: String,
        val quantity: Int
    )
}
