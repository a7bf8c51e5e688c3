/*
 * Base for replayed chat entries, which are told apart by their type string.
 */
package com.dalberio.livecommerce.chat.data.entity

internal sealed class ChatReplayEntity(
    @Suppress("PropertyName") open val type: String
) {
    companion object {
        const val TYPE_CHAT = "chat"
    }
}
