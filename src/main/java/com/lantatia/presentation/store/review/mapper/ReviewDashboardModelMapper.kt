/*
 * Builds a loaded summary row from the domain dashboard. It always comes out with retry hidden and
 * state LOADED.
 */
package com.lantatia.presentation.store.review.mapper

import com.lantatia.domain.model.product.ReviewDashboard
import com.lantatia.presentation.base.ListItemState
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.store.review.model.ReviewDashboardModel

/** The product's review summary as its row shows it. */
class ReviewDashboardModelMapper {
    /**
     * The average is formatted with Locale.US to one decimal, so 3.86 shows as 3.9, with a dot on
     * every device. reviewCount fills both the row's count and Summary.total.
     */
    fun map(productId: Long, dashboard: ReviewDashboard, notifier: EventDispatcher.EventNotifier): ReviewDashboardModel =
        ReviewDashboardModel(
            productId,
            dashboard.reviewCount,
            dashboard.photoReviewCount,
            dashboard.averageRating,
            dashboard.reviews.map {
                // Each review keeps only its first image, or null. A missing id becomes -1 and a
                // missing rating 0.
                ReviewDashboardModel.Review(it.reviewId ?: -1L, it.rating ?: 0f, it.content.orEmpty(), it.displayCreatedDate.orEmpty(), it.imageUrls?.firstOrNull())
            },
            ReviewDashboardModel.Summary(
                dashboard.star5, dashboard.star4, dashboard.star3, dashboard.star2, dashboard.star1,
                dashboard.reviewCount, String.format(java.util.Locale.US, "%.1f", dashboard.averageRating), dashboard.photoReviewCount
            ),
            false,
            notifier,
            ListItemState.LOADED
        )
}
