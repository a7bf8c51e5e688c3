/*
 * Maps the feature toggle JSON into nested Moshi data classes, grouped by app area. Where a
 * property name differs from its JSON key, @Json holds the key, so renaming the property keeps
 * parsing intact.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class FeatureToggleRemoteEntity(
    val home: Home,
    val api: Api,
    @Json(name = "webview") val web: Web,
    val title: Title,
    val broadcast: Broadcast
) {
    /**
     * App Home
     */
    data class Home(val footer: Footer) {
        data class Footer(
            val supportPhone: String,
            val corporateEmail: String,
        )
    }

    /**
     * API Endpoint
     */
    data class Api(val domain: String)

    /**
     * Fills from the JSON key webview, and its path comes from the url object.
     */
    data class Web(
        val domain: String,
        @Json(name = "url") val path: Path,
    ) {
        /**
         * reservedBroadcastDetail reads the key broadcastReservedDetail.
         */
        data class Path(
            val itemDetail: String,
            @Json(name = "broadcastReservedDetail") val reservedBroadcastDetail: String
        )
    }

    /**
     * schedule and product read the keys broadcastSchedule and itemDetail.
     */
    data class Title(
        val home: Home,
        @Json(name = "broadcastSchedule") val schedule: String,
        val noticeList: String,
        @Json(name = "itemDetail") val product: String,
    ) {
        /**
         * A separate type from the outer Home, despite sharing its simple name.
         */
        data class Home(val notice: String)
    }

    data class Broadcast(
        val replayChannelFollowTooltip: String,
        val replayInitialMessage: ChatNoticeMessage
    ) {
        data class ChatNoticeMessage(
            val type: String,
            val userType: String,
            val userName: String,
            val message: String
        )
    }


}
