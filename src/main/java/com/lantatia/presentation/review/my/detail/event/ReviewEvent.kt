/*
 * These are the click events of the my-review screens. DeleteClick, DeleteRequest and Delete
 * follow a deletion from its prompt to its request; the others carry the ids of the tapped review
 * and product.
 */
package com.lantatia.presentation.review.my.detail.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** The clicks of the my-review screens (detail and list). */
sealed class ReviewEvent : ClickEvent {
    /** The delete button: asks the user first. */
    object DeleteClick : ReviewEvent()

    /** The user confirmed deleting this review. */
    data class DeleteRequest(val reviewId: Long) : ReviewEvent()

    /** Delete this review, with the items selected on the screen. */
    data class Delete(val reviewId: Long, val selectedIds: List<String>) : ReviewEvent()

    /** The reviewed product, from its image (primary) or its name (secondary). */
    sealed class ProductClick(val productId: Long, val reviewId: Long) : ReviewEvent() {
        /**
         * Primary and Secondary carry the same ids; only the subclass tells an image tap from a
         * name tap.
         */
        class Primary(productId: Long, reviewId: Long) : ProductClick(productId, reviewId)
        class Secondary(productId: Long, reviewId: Long) : ProductClick(productId, reviewId)
    }

    data class ReviewModifyClick(val reviewId: Long, val productId: Long) : ReviewEvent()

    data class ReviewDeleteClick(val reviewId: Long, val productId: Long) : ReviewEvent()
}
