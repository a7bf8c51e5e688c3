/*
 * Root of incoming messages; code and tid default to null.
 */
package com.dalberio.livecommerce.chat.data.entity

sealed class IncomingEntity(
    open val command: String,
    open val version: String,
    open val code: Int? = null,
    open val tid: String? = null
)
