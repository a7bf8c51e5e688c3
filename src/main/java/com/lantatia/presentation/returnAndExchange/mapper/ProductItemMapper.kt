/*
 * Wraps ModelMapper as an RxJava Function with the notifier bound, so a stream of options can be
 * mapped to rows with map(). Every row shares that one notifier.
 */
package com.lantatia.presentation.returnAndExchange.mapper

import com.lantatia.domain.usecase.GetReturnAndExchangeInfoUseCase
import com.lantatia.presentation.returnAndExchange.model.BMartReturnOrExchangeOptionModel
import com.lantatia.presentation.returnAndExchange.viewmodel.EventHandler
import io.reactivex.functions.Function

/** The mapping of each option to its row, as an Rx function. */
class ProductItemMapper(
    private val modelMapper: ModelMapper,
    private val notifier: EventHandler.WidgetNotifier
) : Function<GetReturnAndExchangeInfoUseCase.Option, BMartReturnOrExchangeOptionModel> {
    override fun apply(option: GetReturnAndExchangeInfoUseCase.Option) = modelMapper.map(option, notifier)
}
