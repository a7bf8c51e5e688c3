/*
 * Holds one cursor page of simple broadcasts and a total-count text, forwarding items and
 * nextCursor to PagedListEntity with null as its second argument.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

class ChannelBroadcastPagedListEntity(
    val totalCountText: String,
    override val items: List<BroadcastSimpleRemoteEntity>,
    override val nextCursor: String?
) : PagedListEntity<BroadcastSimpleRemoteEntity>(nextCursor, null, items)
