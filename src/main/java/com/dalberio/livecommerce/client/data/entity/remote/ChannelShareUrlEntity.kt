/*
 * Pairs a channel id with the URL used to share that channel.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class ChannelShareUrlEntity(
    val channelId: String,
    val shareUrl: String
)
