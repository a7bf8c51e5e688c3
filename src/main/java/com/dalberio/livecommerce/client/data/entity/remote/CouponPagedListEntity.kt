/*
 * Holds one page of coupons, with cursors to the neighboring pages and a total count.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

/**
 * Hands the cursors and items to PagedListEntity; totalCount stays here, kept as a String.
 */
data class CouponPagedListEntity(
    val totalCount: String,
    override val nextCursor: String?,
    override val prevCursor: String?,
    override val items: List<CouponRemoteEntity>
) : PagedListEntity<CouponRemoteEntity>(nextCursor, prevCursor, items)
