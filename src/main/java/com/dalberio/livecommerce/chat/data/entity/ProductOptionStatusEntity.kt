/*
 * Carries an incoming event body whose value reports an option's status by id, with status, status
 * value and description strings.
 */
package com.dalberio.livecommerce.chat.data.entity

data class ProductOptionStatusEntity(
    override val type: String,
    override val version: String,
    val value: Value,
) : IncomingEventBody(type, version) {
    data class Value(
        val id: String,
        val status: String,
        val statusValue: String,
        val description: String
    )
}
