/*
 * Groups settings into nested immutable data classes, one per area; every field is non-null with
 * no default, so the whole tree must be built at once with each value supplied.
 */
package com.dalberio.livecommerce.client.data.entity.local

/**
 * 로컬에 정의된 기능 토글 설정 모델
 */
data class FeatureToggleLocalEntity(
    val home: Home,
    val api: Api,
    val web: Web,
    val title: Title,
    val broadcast: Broadcast
) {
    data class Home(
        val footer: Footer
    ) {
        data class Footer(
            val supportPhone: String,
            val corporateEmail: String
        )
    }

    data class Api(
        val domain: String
    )

    data class Web(
        val domain: String,
        val path: Path
    ) {
        data class Path(
            val itemDetail: String,
            val reservedBroadcastDetail: String
        )
    }

    data class Title(
        val home: Home,
        val schedule: String,
        val noticeList: String,
        val product: String
    ) {
        /**
         * Inside Title, the name Home resolves to this nested class, not to the outer Home that
         * holds the footer.
         */
        data class Home(
            val notice: String
        )
    }

    data class Broadcast(
        val replayChannelFollowTooltip: String,
        val replayInitialMessage: ChatNoticeMessage
    ) {
        /**
         * Describes one chat notice, used here for the initial message on replay.
         */
        data class ChatNoticeMessage(
            val type: String,
            val userType: String,
            val userName: String,
            val message: String
        )
    }
}
