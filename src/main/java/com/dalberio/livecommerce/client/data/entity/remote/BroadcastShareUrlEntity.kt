/*
 * Pairs a broadcast id with the share URL for that broadcast.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class BroadcastShareUrlEntity(
    val broadcastId: String,
    val shareUrl: String
)
