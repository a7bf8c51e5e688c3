/*
 * Incoming entity that passes command, version and code up to IncomingEntity.
 */
package com.dalberio.livecommerce.chat.data.entity

data class RoomInfoEntity(
    override val command: String,
    override val version: String,
    override val code: Int,
    val body: Body
) : IncomingEntity(command, version, code) {

    /**
     * Both fields are nullable.
     */
    data class Body(
        val lastMessageId: String?,
        val notice: String?
    )

}
