/*
 * Holds one page of broadcasts from a curated group named by id and title.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

/**
 * Passes the cursors and items to PagedListEntity in its order (nextCursor, prevCursor, items),
 * which differs from this constructor's order.
 */
data class CuratedBroadcastPagedListEntity(
    val id: String,
    val title: String,
    override val items: List<BroadcastSimpleRemoteEntity>,
    override val nextCursor: String?,
    override val prevCursor: String?
) : PagedListEntity<BroadcastSimpleRemoteEntity>(nextCursor, prevCursor, items)
