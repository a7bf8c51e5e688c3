/*
 * Holds a product's review summary with defaults throughout, so ReviewDashboard() means no
 * reviews: counts 0, average 0f, empty lists. Each entry in photos carries the reviewId of the
 * review it belongs to.
 */
package com.lantatia.domain.model.product

import androidx.annotation.Keep
import com.lantatia.data.entity.BMartMyReviewEntity

/** A product's reviews at a glance (GET /v1/reviews/summary): count, average, star counts, photos, latest reviews. */
@Keep
class ReviewDashboard(
    val reviewCount: Int = 0,
    val photoReviewCount: Int = 0,
    val averageRating: Float = 0f,
    val star1: Int = 0,
    val star2: Int = 0,
    val star3: Int = 0,
    val star4: Int = 0,
    val star5: Int = 0,
    val photos: List<Photo> = emptyList(),
    val reviews: List<BMartMyReviewEntity> = emptyList()
) {
    @Keep
    class Photo(val reviewId: Long = 0L, val imageUrl: String = "")
}
