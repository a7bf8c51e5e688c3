/*
 * Adds an optional title and subtitle to a page of coupons.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

data class BroadcastCouponPagedListEntity(
    val title: String?,
    val subTitle: String?,
    override val items: List<BroadcastCouponRemoteEntity>,
    override val nextCursor: String?,
    override val prevCursor: String?
) : PagedListEntity<BroadcastCouponRemoteEntity>(
    nextCursor,
    prevCursor,
    items
)
