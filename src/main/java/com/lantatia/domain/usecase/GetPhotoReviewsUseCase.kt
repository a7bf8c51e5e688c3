/*
 * Fetches one page of a product's photo reviews from BMartApi and turns each entry into a
 * PhotoReview; execute runs that plus a mapping through executeUseCase and keeps isLoading true
 * until either callback.
 */
package com.lantatia.domain.usecase

import com.lantatia.data.dto.BMartMyReviewsDto
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.model.review.PhotoReview
import com.lantatia.domain.model.review.PhotoReviewPage

/** A product's reviews with photos, page by page (GET /v1/reviews?productId=&photoOnly=true&page=&size=). */
class GetPhotoReviewsUseCase : ServerRequestUseCase<GetPhotoReviewsUseCase.Params, PhotoReviewPage> {

    class Params(val productId: Long, val size: Int, val page: Int)

    /** True from a request until its answer is handed on. */
    @Volatile
    var isLoading = false

    override fun request(argument: Params): PhotoReviewPage {
        val page = BMartApi.get(
            "/v1/reviews?productId=${argument.productId}&photoOnly=true&page=${argument.page}&size=${argument.size}",
            BMartMyReviewsDto::class.java
        ).result
        val reviews = page?.content.orEmpty().map {
            // Missing fields get defaults: id -1, rating 0f, empty lists and texts, so an entry
            // with no reviewId becomes a PhotoReview with id -1.
            PhotoReview(it.reviewId ?: -1L, it.imageUrls.orEmpty(), it.rating ?: 0f, it.content.orEmpty(), it.displayCreatedDate.orEmpty())
        }
        // With no result the page is empty and marked last; without totalElements the count is
        // this page's size, so 12 items give 12.
        return PhotoReviewPage(reviews, page?.totalElements ?: reviews.size, page?.last ?: true)
    }
}

/** Runs [map] on the page off the main thread, then hands the result (or the failure) on on the main thread. */
fun <R> GetPhotoReviewsUseCase.execute(
    params: GetPhotoReviewsUseCase.Params,
    map: (PhotoReviewPage) -> R,
    success: (R) -> Unit,
    onError: (Throwable) -> Unit
) {
    // isLoading clears before success or onError runs, so a callback that starts the next page
    // sees it false.
    isLoading = true
    executeUseCase(this, params, map, { isLoading = false; success(it) }, { isLoading = false; onError(it) })
}
