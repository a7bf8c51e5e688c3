/*
 * Replayed chat entry holding a list of text messages, each with the sender's type, the sender's
 * name and the message text.
 */
package com.dalberio.livecommerce.chat.data.entity

internal data class ChatReplayTextEntity(
    override val type: String,
    val items: List<TextMessage>
) : ChatReplayEntity(type) {

    data class TextMessage(
        @Suppress("PropertyName") val type: String,
        val userType: String,
        val userName: String,
        val message: String
    )
}
