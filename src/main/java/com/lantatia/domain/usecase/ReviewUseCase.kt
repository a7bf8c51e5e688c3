/*
 * Loads the products of an order that can be reviewed, and posts a review. request builds its
 * query from ReviewLoadRequest, while submit posts directly on the caller's thread.
 */
package com.lantatia.domain.usecase

import com.lantatia.data.dto.BMartReviewWriteResultDto
import com.lantatia.data.dto.BMartReviewWriteTargetDto
import com.lantatia.data.parameter.BMartReviewWriteBody
import com.lantatia.data.remote.BMartApi

/**
 * The review write screen's back end: the products of an order still to review (GET
 * /v1/reviews/write-targets?orderId=&productId=, a null product id: all of them) and posting a review (POST /v1/reviews).
 */
class ReviewUseCase : ServerRequestUseCase<ReviewUseCase.ReviewLoadRequest, BMartReviewWriteTargetDto.Result> {

    class ReviewLoadRequest(val orderId: String, val productId: Long?)

    override fun request(argument: ReviewLoadRequest): BMartReviewWriteTargetDto.Result {
        /**
         * Example: productId 7 adds "&productId=7", while null adds nothing.
         */
        val product = argument.productId?.let { "&productId=$it" }.orEmpty()
        /**
         * A null result becomes a Result of three nulls and an empty list, so the load ends empty
         * instead of failing.
         */
        return BMartApi.get("/v1/reviews/write-targets?orderId=${argument.orderId}$product", BMartReviewWriteTargetDto::class.java)
            .result ?: BMartReviewWriteTargetDto.Result(null, null, null, emptyList())
    }

    /** Posts the review and answers its id. */
    fun submit(body: BMartReviewWriteBody): Long =
        BMartApi.post("/v1/reviews", body, BMartReviewWriteResultDto::class.java).result?.reviewId ?: -1L
}
