package com.app.livecommerce.client.presentation.channel.model

/** A seller's channel as its page shows it. */
data class Channel(
    val id: String,
    val name: String,
    val description: String,
    val profileImageUrl: String?,
    val follow: Boolean
)
