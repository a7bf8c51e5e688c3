/*
 * Holds a video's protocol and URL, with a nullable id and duration.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class VideoRemoteEntity(
    val id: String?,
    val protocol: String,
    val url: String,
    val duration: Long?,
)
