package com.lantatia.presentation.review.list.photo.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** The photo review list's clicks. */
sealed class PhotoReviewListClickEvent : ClickEvent {
    /** A photo: the review at this place of the list. */
    data class ReviewClick(val index: Int, val reviewId: Long) : PhotoReviewListClickEvent()
}
