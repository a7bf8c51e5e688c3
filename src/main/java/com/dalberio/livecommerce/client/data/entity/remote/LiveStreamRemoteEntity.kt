/*
 * A live stream id with an optional status; playback, which holds a protocol and a URL, defaults
 * to null.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class LiveStreamRemoteEntity(
    val id: String,
    val status: String?,
    val playback: PlaybackEntity? = null
) {
    data class PlaybackEntity(
        val protocol: String,
        val url: String
    )
}
