/*
 * Carries the modify screen's load answer: result is null when the body has none, else the
 * review's ids, texts, stars and photos.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep
import core.data.remote.dto.BaseResponseDto

/** A review of the member as the modify screen loads it. */
@Keep
class BMartReviewModifyDto(
    val result: Result? = null
) : BaseResponseDto() {
    /**
     * Every field but the two ids may be null, so the screen must supply its own defaults for
     * texts, rating, flags and images.
     */
    @Keep
    class Result(
        val reviewId: Long,
        val productId: Long,
        val productName: String?,
        val optionText: String?,
        val title: String?,
        val subtitle: String?,
        val status: String?,
        val rating: Int?,
        val content: String?,
        val displayPurchaseCount: Boolean?,
        val displayCreatedDate: String?,
        val images: List<Image>?
    )

    @Keep
    class Image(val id: Long, val url: String)
}
