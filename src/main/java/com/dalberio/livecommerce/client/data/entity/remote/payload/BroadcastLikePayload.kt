/*
 * Wraps a single Int count as a broadcast like payload.
 */
package com.dalberio.livecommerce.client.data.entity.remote.payload

data class BroadcastLikePayload(
    val count: Int
)
