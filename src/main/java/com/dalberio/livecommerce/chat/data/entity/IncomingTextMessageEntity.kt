/*
 * Incoming chat text message; unlike the other incoming entities shown, it passes code and tid up
 * to IncomingEntity instead of leaving them null.
 */
package com.dalberio.livecommerce.chat.data.entity

import com.dalberio.livecommerce.chat.data.parser.adapter.Timestamp

import java.util.Date

internal data class IncomingTextMessageEntity(
    override val command: String,
    override val version: String,
    override val code: Int?,
    override val tid: String?,
    val body: Body
) : IncomingEntity(command, version, code, tid) {

    /**
     * createdAt is read through the adapter marked by Timestamp; extras may be null.
     */
    data class Body(
        val type: String,
        val id: String,
        val userId: String,
        val userName: String,
        val userType: String,

        val message: String,

        @Timestamp
        val createdAt: Date,

        val extras: String?
    )
}
