/*
 * Pairs a chat room token with the room URL, which Moshi reads from the JSON key wsUrl.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.squareup.moshi.Json

data class ChatRoomTicketEntity(
    @Json(name = "wsUrl")
    val roomUrl: String,
    val token: String
)
