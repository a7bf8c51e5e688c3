/*
 * Read access to the photo reviews by index, plus their total count.
 */
package com.lantatia.presentation.review.detail.photo

import com.lantatia.domain.model.review.PhotoReview

/** The photo reviews loaded so far, by their place in the list (the photo review pager reads them). */
interface PhotoReviewDataSource {
    fun getPhotoReview(index: Int): PhotoReview?

    fun getTotalCount(): Int
}
