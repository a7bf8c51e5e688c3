/*
 * Incoming message carrying only a command and version, with no body.
 */
package com.dalberio.livecommerce.chat.data.entity

internal data class BroadcastTerminationEntity(
    override val command: String,
    override val version: String
) : IncomingEntity(command, version)
