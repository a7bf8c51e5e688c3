/*
 * Describes one page of product options together with labels and footer text. Either cursor may be
 * null, as may the benefit phrase, gift label and footer fields.
 */
package com.dalberio.livecommerce.client.data.entity.remote

import com.dalberio.livecommerce.client.data.entity.PagedListEntity

/**
 * The overridden cursors and items are also passed to the PagedListEntity constructor.
 */
data class ProductOptionListRemoteEntity(
    override val nextCursor: String?,
    override val prevCursor: String?,
    val title: String,
    val type: String,
    val benefitPhrase: String?,
    val orderButtonLabel: String,
    val giftButtonLabel: String?,
    val footerTitle: String?,
    val footerDescription: String?,
    override val items: List<ProductOptionRemoteEntity>
) : PagedListEntity<ProductOptionRemoteEntity>(nextCursor, prevCursor, items)
