package mart.review.event

import mart.base.event.type.NavigationEvent

/** Open the review [reviewId] of the product. */
class OpenReviewDetailEvent(val productId: Long, val reviewId: Long) : NavigationEvent

/** Open the product's photo reviews. */
class OpenPhotoReviewListEvent(val productId: Long) : NavigationEvent
