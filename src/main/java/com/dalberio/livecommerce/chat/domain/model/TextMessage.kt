/*
 * Immutable data class implementing ChatMessage that pairs message text with user id, name, type
 * and creation Date.
 */
package com.dalberio.livecommerce.chat.domain.model

import com.dalberio.livecommerce.chat.common.model.ChatMessage
import com.dalberio.livecommerce.chat.common.model.UserType
import java.util.Date

data class TextMessage(
    val type: String,
    val id: String,
    val tid: String?,
    val userId: String,
    val userName: String,
    val userType: UserType,
    val message: String,
    val createdAt: Date
) : ChatMessage
