/*
 * Reads the member's return and exchange state for a shop and posts a return or exchange request.
 * It also adds two ways to run any ServerRequestUseCase through executeUseCase.
 * executeWithTransform wraps an Rx Function as the mapper, so the transform runs on the executor
 * together with the request. execute with onDone passes the answer unchanged and calls onDone
 * right after onSuccess or onError, on the main thread.
 */
package com.lantatia.domain.usecase

import androidx.annotation.Keep
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.request.ReturnAndExchangeRequest
import core.data.remote.dto.BaseResponseDto
import io.reactivex.functions.Function

/**
 * The member's latest order of the shop and what can be done with it: returned, exchanged, and the options
 * (GET /v1/return-exchange?shopNo=). A shop outside the service area answers OUT_OF_SERVICE_AREA.
 */
class GetReturnAndExchangeInfoUseCase : ServerRequestUseCase<GetReturnAndExchangeInfoUseCase.Params, GetReturnAndExchangeInfoUseCase.Info> {

    class Params(val shopNo: String)

    @Keep
    class Option(val id: Long, val text: String?)

    @Keep
    class Info(
        val headerText: String?,
        val orderNo: String,
        val quantity: Int,
        val isReturnable: Boolean,
        val isExchangeable: Boolean,
        val footerText: String?,
        val products: List<Option>
    )

    @Keep
    private class Dto(val result: Info? = null) : BaseResponseDto()

    /**
     * A null result throws, so a caller running this through executeUseCase gets onError rather
     * than a null Info.
     */
    override fun request(argument: Params): Info =
        BMartApi.get("/v1/return-exchange?shopNo=${argument.shopNo}", Dto::class.java).result
            ?: throw IllegalStateException("No order to return or exchange")
}

/** Sends a return or exchange request (POST /v1/return-exchange/requests). */
class ReturnAndExchangeRequestUseCase : ServerRequestUseCase<ReturnAndExchangeRequest, Unit> {
    @Keep
    private class Dto : BaseResponseDto()

    override fun request(argument: ReturnAndExchangeRequest) {
        /**
         * The parsed answer is dropped: the request counts as done once post returns, and any
         * exception from it ends the request.
         */
        BMartApi.post("/v1/return-exchange/requests", argument, Dto::class.java)
    }
}

/** Runs the use case, transforms its answer off the main thread, then hands it (or the failure) on on the main thread. */
fun <P, D : Any, M : Any> ServerRequestUseCase<P, D>.executeWithTransform(
    params: P,
    transformData: Function<D, M>,
    onSuccess: (M) -> Unit,
    onError: (Throwable) -> Unit
) = executeUseCase(this, params, { transformData.apply(it) }, onSuccess, onError)

/** Runs the use case; [onDone] follows either answer. */
fun <P, D> ServerRequestUseCase<P, D>.execute(
    params: P,
    onSuccess: (D) -> Unit,
    onError: (Throwable) -> Unit,
    onDone: () -> Unit
) = executeUseCase(this, params, { it }, { onSuccess(it); onDone() }, { onError(it); onDone() })
