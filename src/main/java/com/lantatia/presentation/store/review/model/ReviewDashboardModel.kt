/*
 * Holds everything the summary row draws, plus the notifier its taps use. Review and Summary are
 * plain holders without logic, and the row's loaded or failed look is decided only by
 * isRetryVisible and state.
 */
package com.lantatia.presentation.store.review.model

import com.lantatia.presentation.base.ListItemModel
import com.lantatia.presentation.base.ListItemState
import com.lantatia.presentation.base.event.EventDispatcher

/**
 * A product's review summary row: count, photo count, average, its latest reviews and the star counts; [isRetryVisible]
 * with [state] FAILED: the summary did not load, a retry is offered. Taps go out through [notifier].
 */
class ReviewDashboardModel(
    val productId: Long,
    val reviewCount: Int,
    val photoReviewCount: Int,
    val averageRating: Float,
    val reviews: List<Review>,
    val summary: Summary,
    val isRetryVisible: Boolean,
    val notifier: EventDispatcher.EventNotifier,
    val state: ListItemState
) : ListItemModel {

    /**
     * One listed review. imageUrl is null when the review has no image.
     */
    class Review(val reviewId: Long, val rating: Float, val content: String, val dateText: String, val imageUrl: String?)

    /** Star counts (five down to one), all reviews, the average as text, photo reviews. */
    class Summary(
        val star5: Int,
        val star4: Int,
        val star3: Int,
        val star2: Int,
        val star1: Int,
        val total: Int,
        val averageText: String,
        val photoCount: Int
    )
}
