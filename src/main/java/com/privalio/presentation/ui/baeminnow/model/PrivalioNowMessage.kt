/*
 * Holds one message's fields and maps the back end's type code to a card style.
 */
package com.privalio.presentation.ui.baeminnow.model

/** One message of the live order status list, as the back end sends it ("now/messages"). */
data class PrivalioNowMessage(
    val type: Type,
    val title: String,
    val content: String,
    val createdTime: String,
    val thumbnailUrl: String = "",
    val messageImageUrl: String = "",
    val backgroundColor: String = "",
    val marketingImageUrl: String = "",
    val textTrim: Boolean = true,
    val exposureBullet: Boolean = false
) {
    /** How the card of the message looks. */
    enum class Type { NORMAL, ROTATING, THUMBNAIL, MARKETING, REVIEW;

        companion object {
            /**
             * Matches enum names ignoring case, so marketing gives MARKETING; null or an unknown
             * code falls back to NORMAL.
             */
            fun of(code: String?): Type = values().firstOrNull { it.name.equals(code, true) } ?: NORMAL
        }
    }
}
