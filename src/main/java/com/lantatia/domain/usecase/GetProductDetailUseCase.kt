/*
 * Loads one product of a shop and fills in its option groups with two back-end calls in sequence.
 * The member execute runs request through executeUseCase, so both calls happen on the use cases'
 * executor and the callbacks run on the main thread.
 */
package com.lantatia.domain.usecase

import androidx.annotation.Keep
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.model.product.OptionGroup
import com.lantatia.domain.model.product.ProductDetail
import core.data.remote.dto.BaseResponseDto

/** A product of the shop with its option groups (GET /v1/products/detail, GET /v1/products/options). */
class GetProductDetailUseCase : ServerRequestUseCase<GetProductDetailUseCase.Params, ProductDetail> {

    class Params(val productId: Long, val shopNo: String)

    @Keep
    private class DetailDto(val result: ProductDetail? = null) : BaseResponseDto()

    @Keep
    private class Options(val optionGroups: List<OptionGroup>? = null)

    @Keep
    private class OptionsDto(val result: Options? = null) : BaseResponseDto()

    override fun request(argument: Params): ProductDetail {
        /**
         * A missing product ends the request here with an exception, before the options are asked
         * for; through executeUseCase it reaches onError.
         */
        val detail = BMartApi.get("/v1/products/detail?productId=${argument.productId}&shopNo=${argument.shopNo}", DetailDto::class.java)
            .result ?: throw IllegalStateException("no product ${argument.productId}")
        /**
         * Missing options become an empty list, so optionGroups is never null on a returned
         * detail.
         */
        detail.optionGroups = BMartApi.get("/v1/products/options?productId=${argument.productId}", OptionsDto::class.java)
            .result?.optionGroups.orEmpty()
        return detail
    }

    /** Loads off the main thread, maps there too, then hands the model (or the failure) on on the main thread. */
    fun <M> execute(input: Params, mapper: (ProductDetail) -> M, onSuccess: (M) -> Unit, onError: (Throwable) -> Unit) =
        executeUseCase(this, input, mapper, onSuccess, onError)
}
