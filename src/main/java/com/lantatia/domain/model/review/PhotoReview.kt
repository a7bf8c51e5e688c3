/*
 * Holds one photo review.
 */
package com.lantatia.domain.model.review

/** A product's review with photos, as the photo review list shows it (its first photo, how many, the stars). */
class PhotoReview(
    val id: Long,
    val imageUrls: List<String>,
    val rating: Float,
    val content: String,
    val createdDate: String
) {
    /**
     * An empty imageUrls gives an empty string, never null; [a, b] gives a.
     */
    val thumbnailUrl: String get() = imageUrls.firstOrNull().orEmpty()
}
