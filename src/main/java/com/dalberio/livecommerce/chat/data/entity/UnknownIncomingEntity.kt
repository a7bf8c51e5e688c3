/*
 * Singleton IncomingEntity whose two constructor arguments are both empty strings.
 */
package com.dalberio.livecommerce.chat.data.entity

object UnknownIncomingEntity : IncomingEntity("", "")
