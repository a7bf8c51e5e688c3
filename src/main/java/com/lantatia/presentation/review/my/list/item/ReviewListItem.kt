/*
 * Holds one review's display fields and a notifier. Each click method sends the matching
 * ReviewEvent with this row's review and product ids, so the row's views only call it.
 */
package com.lantatia.presentation.review.my.list.item

import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.review.my.detail.event.ReviewEvent
import com.privalio.presentation.model.ListItem

/** One review row of the member's list; its taps go out as [ReviewEvent]s. */
class ReviewListItem(
    val position: Int,
    val reviewId: Long,
    val productId: Long,
    val productName: String,
    val productImageUrl: String?,
    val options: String?,
    val rating: Float,
    val date: String,
    val content: String,
    val imageUrls: List<String>,
    val likeCount: Int,
    val modifiable: Boolean,
    val deletable: Boolean,
    val blockReason: String?,
    private val eventNotifier: EventDispatcher.EventNotifier
) : ListItem {
    /**
     * The image and name taps send the same ids and are told apart only by Primary or Secondary.
     */
    fun onProductImageClick() = eventNotifier.send(ReviewEvent.ProductClick.Primary(productId, reviewId))

    fun onProductNameClick() = eventNotifier.send(ReviewEvent.ProductClick.Secondary(productId, reviewId))

    /**
     * Modify and delete events take reviewId first, matching their constructors.
     */
    fun onModifyClick() = eventNotifier.send(ReviewEvent.ReviewModifyClick(reviewId, productId))

    fun onDeleteClick() = eventNotifier.send(ReviewEvent.ReviewDeleteClick(reviewId, productId))
}
