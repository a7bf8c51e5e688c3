package app.feature.review.detail.event

import app.base.event.model.Event

/** Close the screen. */
object CloseEvent : Event

/** Show why the review is hidden. */
object BlindGuideEvent : Event

/** Open the review's photos at [index]. */
class ShowImageViewerEvent(val imageUrls: List<String>, val index: Int) : Event

/** Open the review's modify screen. */
class ModifyReviewEvent(val reviewId: Long, val productId: Long) : Event

/** Ask, then delete the review. */
class DeleteReviewEvent(val reviewId: Long) : Event

/** Open the reviewed product. */
class ProductDetailEvent(val productId: Long) : Event
