/*
 * Wraps a list of curated broadcast pages; the list itself cannot be null.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class BroadcastCurationEntity(
    val items: List<CuratedBroadcastPagedListEntity>
)
