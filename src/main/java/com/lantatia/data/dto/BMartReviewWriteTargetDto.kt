/*
 * Carries an order's products for the write screen plus its title, hint and subtitle.
 */
package com.lantatia.data.dto

import androidx.annotation.Keep
import core.data.remote.dto.BaseResponseDto

/** The products of an order to review, with the write screen's texts. */
@Keep
class BMartReviewWriteTargetDto(
    val result: Result? = null
) : BaseResponseDto() {
    @Keep
    class Result(
        val title: String?,
        val hint: String?,
        val subtitle: String?,
        val products: List<Product>
    )

    /**
     * hasReview and options are never null, while a product's id, name and image may be; the
     * options are plain labels with no ids.
     */
    @Keep
    class Product(
        val id: Long?,
        val name: String?,
        val imageUrl: String?,
        val hasReview: Boolean,
        val options: List<Option>
    )

    @Keep
    class Option(val label: String)
}
