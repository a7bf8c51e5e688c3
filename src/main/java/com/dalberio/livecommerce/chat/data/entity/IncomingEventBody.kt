package com.dalberio.livecommerce.chat.data.entity

/**
 * The body of an EVENT message; its type ([IncomingEventEntity]'s TYPE_* values) tells which
 * subclass carries the value.
 */
sealed class IncomingEventBody(
    open val type: String,
    open val version: String = ""
)
