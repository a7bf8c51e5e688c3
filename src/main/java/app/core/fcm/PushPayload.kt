package app.core.fcm

import app.core.notification.PushType

/**
 * What a push carries, read from its intent; every value has a default, so an empty push builds
 * with `PushPayload()`.
 */
data class PushPayload(
    @JvmField val notificationId: Int = 0,
    @JvmField val pushType: PushType? = null,
    @JvmField val title: String? = null,
    @JvmField val content: String? = null,
    @JvmField val message: String? = null,
    @JvmField val deepLink: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val campaignId: String? = null,
    @JvmField val source: String? = null,
    @JvmField val appsFlyerData: String? = null,
    @JvmField val diId: String? = null
)
