/*
 * Two stateless click events, as singleton objects.
 */
package com.lantatia.presentation.store.review.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Taps on a product's review summary: all reviews, or a retry of a failed load. */
sealed class ReviewClickEvent : ClickEvent {
    object MoreClick : ReviewClickEvent()
    object RetryClick : ReviewClickEvent()
}
