/*
 * Fetches a product's review summary through BMartApi and exposes whether a fetch is in flight.
 * execute sets isRunning before handing off to executeUseCase, and both callbacks clear it before
 * passing on the result or error.
 */
package com.lantatia.domain.usecase

import androidx.annotation.Keep
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.model.product.ReviewDashboard
import core.data.remote.dto.BaseResponseDto

/** A product's review summary (GET /v1/reviews/summary?productId=&sort=). */
class GetReviewDashboardUseCase : ServerRequestUseCase<GetReviewDashboardUseCase.Params, ReviewDashboard> {

    class Params(val productId: Long, val sort: String = "")

    @Keep
    private class Dto(val result: ReviewDashboard? = null) : BaseResponseDto()

    /** True from a request until its answer is handed on. */
    @Volatile
    var isRunning = false

    /**
     * An absent result falls back to a default ReviewDashboard, so callers never receive null.
     */
    override fun request(argument: Params): ReviewDashboard =
        BMartApi.get("/v1/reviews/summary?productId=${argument.productId}&sort=${argument.sort}", Dto::class.java).result ?: ReviewDashboard()

    fun <M> execute(input: Params, mapper: (ReviewDashboard) -> M, onSuccess: (M) -> Unit, onError: (Throwable) -> Unit) {
        isRunning = true
        executeUseCase(this, input, mapper, { isRunning = false; onSuccess(it) }, { isRunning = false; onError(it) })
    }
}
