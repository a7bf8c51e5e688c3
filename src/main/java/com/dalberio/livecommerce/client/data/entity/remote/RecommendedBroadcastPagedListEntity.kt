/*
 * Carries one titled page of recommended broadcasts. Its items and nullable cursors are overridden
 * and also passed to the PagedListEntity constructor as next cursor, previous cursor, then items.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

data class RecommendedBroadcastPagedListEntity(
    val title: String,
    override val items: List<BroadcastSimpleRemoteEntity>,
    override val nextCursor: String?,
    override val prevCursor: String?
) : PagedListEntity<BroadcastSimpleRemoteEntity>(nextCursor, prevCursor, items)
