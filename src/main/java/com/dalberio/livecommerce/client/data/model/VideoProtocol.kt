/*
 * Picks the media source kind for a stream.
 */
package com.dalberio.livecommerce.client.data.model

/** How a stream is served: HLS (the live streams' .m3u8) or a plain progressive file (VODs, previews). */
enum class VideoProtocol {
    HLS,
    PROGRESSIVE;

    companion object {
        @JvmStatic
        fun of(url: String?, protocol: String? = null): VideoProtocol = when {
            // An explicit protocol of "HLS", in any case, wins; otherwise the path before any
            // query decides, so "x.m3u8?t=1" is HLS.
            protocol.equals("HLS", ignoreCase = true) -> HLS
            url?.substringBefore('?')?.endsWith(".m3u8", ignoreCase = true) == true -> HLS
            else -> PROGRESSIVE
        }
    }
}
