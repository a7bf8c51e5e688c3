/*
 * Click events for the review summary, each carrying the product id and, for a single review or
 * image, its review id or photo counts.
 */
package app.mart.presentation.common.review.dashboard

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Taps on a product's review summary. */
sealed class ReviewDashboardEvent : ClickEvent {
    class ImageClicked(val productId: Long, val reviewId: Long, val photoCount: Int) : ReviewDashboardEvent()
    class PictureMoreClicked(val productId: Long, val photoReviewCount: Int) : ReviewDashboardEvent()
    class ReviewClicked(val productId: Long, val reviewId: Long) : ReviewDashboardEvent()
}
