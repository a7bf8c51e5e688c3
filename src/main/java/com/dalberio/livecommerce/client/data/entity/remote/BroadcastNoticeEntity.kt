/*
 * Holds one notice; pinText may be null and createdAt is kept as a string.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class BroadcastNoticeEntity(
    val id: String,
    val message: String,
    val pinText: String?,
    val createdAt: String
)
