package com.dalberio.livecommerce.chat.common.model

/**
 * A line of the chat list: a text message, or a message the room itself shows (connection state,
 * notices).
 */
interface ChatMessage
