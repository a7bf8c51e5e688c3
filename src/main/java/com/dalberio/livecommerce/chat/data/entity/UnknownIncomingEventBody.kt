/*
 * Singleton IncomingEventBody built from a single empty-string constructor argument.
 */
package com.dalberio.livecommerce.chat.data.entity

object UnknownIncomingEventBody : IncomingEventBody("")
