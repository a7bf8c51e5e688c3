/*
 * Wraps a search response as a list of BroadcastSimpleRemoteEntity items.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class BroadcastSearchEntity(
    val items: List<BroadcastSimpleRemoteEntity>
)
