/*
 * Carries a broadcast's id together with its type, both as strings.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class BroadcastStatusRemoteEntity(
    val id: String,
    val type: String
)
