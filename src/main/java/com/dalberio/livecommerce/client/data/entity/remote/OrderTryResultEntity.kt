/*
 * Holds the server's reply to an order attempt: a landing URL and its type.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class OrderTryResultEntity(
    val landingUrl: String,
    val landingType: String,
)
