/*
 * Builds the review page's arguments from a product id and an optional review: a null review gives
 * id -1, and the last argument is always null.
 */
package app.shop.presentation.feature.photoreview.mapper

import com.lantatia.domain.model.review.PhotoReview
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailArgs
import javax.inject.Inject

/** A photo review of the list as the review page's arguments: the review is loaded by its id (-1: none loaded yet). */
class PhotoReviewMapper @Inject constructor() {
    fun toArgs(productId: Long, review: PhotoReview?): BMartReviewDetailArgs = BMartReviewDetailArgs(productId, review?.id ?: -1L, null)
}
