/*
 * Extends IncomingEntity with a command and a version rather than a type, and its body carries
 * only a token string.
 */
package com.dalberio.livecommerce.chat.data.entity

data class ReconnectEntity (
    override val command: String,
    override val version: String,
    val body: Body
) : IncomingEntity(command, version) {
    data class Body(
        val token: String
    )
}
