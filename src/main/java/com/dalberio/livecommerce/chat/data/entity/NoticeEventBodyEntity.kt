/*
 * Carries an incoming event body whose value holds one notice message text.
 */
package com.dalberio.livecommerce.chat.data.entity

data class NoticeEventBodyEntity(
    override val type: String,
    override val version: String,
    val value: Value,
) : IncomingEventBody(type, version) {
    data class Value(
        val message: String
    )
}
