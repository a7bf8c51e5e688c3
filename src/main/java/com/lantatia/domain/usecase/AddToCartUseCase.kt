/*
 * Adds a product to the cart through BMartApi, whose call blocks, so request(Params) must not run
 * on the main thread; the overload with callbacks hands it to executeUseCase instead. That
 * overload guards with isRunning: SEQUENTIAL drops a call while one runs, PARALLEL always starts.
 */
package com.lantatia.domain.usecase

import androidx.annotation.Keep
import com.lantatia.data.remote.BMartApi
import core.data.remote.dto.BaseResponseDto

/**
 * Puts a product with its chosen options in the cart (POST /v1/cart/items). The back end refuses a sold-out product or
 * option (SOLD_OUT), a required option group left unchosen (OPTION_REQUIRED) and a group over its limit (OPTION_LIMIT).
 */
class AddToCartUseCase : ServerRequestUseCase<AddToCartUseCase.Params, AddToCartUseCase.Result> {

    @Keep
    class Params @JvmOverloads constructor(
        val productId: Long,
        val shopNo: String,
        val optionIds: List<Long> = emptyList(),
        val quantity: Int = 1
    )

    @Keep
    class Result(val cartCount: Int = 0, val message: String = "")

    @Keep
    private class Dto(val result: Result? = null) : BaseResponseDto()

    /**
     * A missing result gives Result(), with cartCount 0 and an empty message; HTTP and status
     * failures throw from BMartApi instead.
     */
    override fun request(argument: Params): Result =
        BMartApi.post("/v1/cart/items", argument, Dto::class.java).result ?: Result()

    /**
     * Sends the request ([mode] SEQUENTIAL: one at a time), maps the answer with [mapper], then hands it to [onSuccess] and
     * [onComplete] on the main thread, or the failure to [onError]. [showError]: the failure is the screen's to show.
     */
    fun <M> request(
        params: Params,
        mapper: (Result) -> M,
        onSuccess: (M) -> Unit,
        onComplete: () -> Unit,
        mode: ExecutionMode,
        onError: (Throwable) -> Unit,
        showError: Boolean
    ) {
        /**
         * A dropped call runs none of its callbacks.
         */
        if (mode == ExecutionMode.SEQUENTIAL && isRunning) return
        /**
         * PARALLEL calls set the flag too, so a SEQUENTIAL call made during one is dropped, and
         * the first call to finish clears the flag even while others still run.
         */
        isRunning = true
        executeUseCase(this, params, mapper, { isRunning = false; onSuccess(it); onComplete() }, { isRunning = false; onError(it) })
    }

    @Volatile
    var isRunning = false
}

/** How a request runs beside one of the same use case still running. */
enum class ExecutionMode { SEQUENTIAL, PARALLEL }
