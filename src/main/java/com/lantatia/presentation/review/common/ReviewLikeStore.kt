/*
 * Looks up a like kept here for each review, falling back to the caller's value when none is kept.
 */
package com.lantatia.presentation.review.common

/** The likes the member gave reviews on the mart's review screens, by review id (shared by those screens). */
class ReviewLikeStore {
    private val likes = mutableMapOf<Long, Boolean>()

    fun isLiked(reviewId: Long, otherwise: Boolean): Boolean = likes[reviewId] ?: otherwise
}
