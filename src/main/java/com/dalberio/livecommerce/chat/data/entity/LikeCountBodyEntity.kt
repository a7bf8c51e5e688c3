/*
 * Carries an incoming event body whose value holds a like count, stored as a string.
 */
package com.dalberio.livecommerce.chat.data.entity

data class LikeCountBodyEntity(
    override val type: String,
    override val version: String,
    val value: Value,
) : IncomingEventBody(type, version) {
    data class Value(
        val likeCount: String
    )
}
