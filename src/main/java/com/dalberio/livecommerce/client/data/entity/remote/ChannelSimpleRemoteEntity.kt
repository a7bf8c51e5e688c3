/*
 * Holds a channel's id and name, plus an optional profile image and push flag.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class ChannelSimpleRemoteEntity(
    val id: String,
    val name: String,
    val profileImageUrl: String? = null,
    val isPushAvailable: Boolean? = null
)
