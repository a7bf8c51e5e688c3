/*
 * A notice whose id, title, createdAt and url are all non-null strings.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class NoticeRemoteEntity(
    val id: String,
    val title: String,
    val createdAt: String,
    val url: String
)
