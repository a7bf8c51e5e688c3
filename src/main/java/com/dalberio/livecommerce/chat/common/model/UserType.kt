package com.dalberio.livecommerce.chat.common.model

/**
 * Who wrote a chat message, from the message's userType field. A value the app does not know
 * reads as [UNKNOWN] and is shown like a viewer's message.
 */
enum class UserType(val value: String) {
    HOST("HOST"),
    ADMIN("ADMIN"),
    USER("USER"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun of(value: String?): UserType = values().firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
