/*
 * Posts the review id to the delete endpoint and returns the response's result text, or an empty
 * string when the result is null.
 */
package com.lantatia.presentation.review.my.detail.usecase

import androidx.annotation.Keep
import com.lantatia.data.dto.BMartStringResultDto
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.ServerRequestUseCase

/** Loads and deletes a review of the member for the my-review detail screen (the view model holds it). */
class ReviewDetailUseCase : ServerRequestUseCase<Long, String> {

    @Keep
    private class Body(val reviewId: Long)

    /** Deletes the member's review (POST /v1/reviews/delete) and answers the back end's message. */
    override fun request(argument: Long): String =
        BMartApi.post("/v1/reviews/delete", Body(argument), BMartStringResultDto::class.java).result.orEmpty()
}
