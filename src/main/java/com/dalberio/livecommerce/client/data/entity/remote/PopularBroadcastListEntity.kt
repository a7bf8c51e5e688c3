/*
 * A titled section of broadcasts, with an optional description, read from the server.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class PopularBroadcastListEntity(
    val title: String,
    val description: String?,
    val items: List<BroadcastSimpleRemoteEntity>,
)
