package lib.bmart.presentation.feature.review.event.action

import com.lantatia.presentation.base.event.interfaces.ClickEvent
import lib.core.data.review.ReviewImageParam

/** Send the changed review with its new photos. */
class ReviewSubmitEvent(val reviewId: String, val images: List<ReviewImageParam>) : ClickEvent
