/*
 * Carries an incoming event body whose value describes one item by id, name, thumbnail URL and
 * price, all as strings.
 */
package com.dalberio.livecommerce.chat.data.entity

data class PinItemEventBodyEntity(
    override val type: String,
    override val version: String,
    val value: Value,
) : IncomingEventBody(type, version) {
    data class Value(
        val id: String,
        val name: String,
        val thumbnailImageUrl: String,
        val price: String,
    )
}
