/*
 * Event body whose value carries the interest count, kept as a String.
 */
package com.dalberio.livecommerce.chat.data.entity

internal data class InterestCountBodyEntity(
    override val type: String,
    override val version: String,
    val value: Value
) : IncomingEventBody(type, version) {

    data class Value(
        val interestCount: String
    )
}
