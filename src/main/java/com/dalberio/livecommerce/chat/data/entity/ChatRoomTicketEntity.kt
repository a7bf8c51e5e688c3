/*
 * Room connection ticket; Moshi maps the JSON field wsUrl onto roomUrl.
 */
package com.dalberio.livecommerce.chat.data.entity

import com.squareup.moshi.Json

internal data class ChatRoomTicketEntity(
    @Json(name = "wsUrl") val roomUrl: String,
    val token: String
)
