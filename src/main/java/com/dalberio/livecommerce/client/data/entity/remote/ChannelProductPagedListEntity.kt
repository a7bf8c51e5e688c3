/*
 * Holds one cursor page of channel product options and a total-count text, forwarding items and
 * nextCursor to PagedListEntity with null as its second argument.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

class ChannelProductPagedListEntity(
    val totalCountText: String,
    override val items: List<ChannelProductOptionRemoteEntity>,
    override val nextCursor: String?
) : PagedListEntity<ChannelProductOptionRemoteEntity>(nextCursor, null, items)
