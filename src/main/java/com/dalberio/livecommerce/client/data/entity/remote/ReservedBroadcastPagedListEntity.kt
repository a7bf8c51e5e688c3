/*
 * Carries one page of reserved broadcast schedules with a title, an optional title icon and a
 * show-all label.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

/**
 * Items and both nullable cursors also go to the PagedListEntity constructor, with the next cursor
 * first.
 */
data class ReservedBroadcastPagedListEntity(
    val title: String,
    val titleIconImageUrl: String?,
    val showAllTitle: String,
    override val items: List<ScheduleRemoteEntity>,
    override val nextCursor: String?,
    override val prevCursor: String?
) : PagedListEntity<ScheduleRemoteEntity>(nextCursor, prevCursor, items)
