/*
 * Builds one option row from a use-case option, passing the widget notifier so that the row's tap
 * sends its id back. A null text becomes empty.
 */
package com.lantatia.presentation.returnAndExchange.mapper

import com.lantatia.domain.usecase.GetReturnAndExchangeInfoUseCase
import com.lantatia.presentation.returnAndExchange.model.BMartReturnOrExchangeOptionModel
import com.lantatia.presentation.returnAndExchange.viewmodel.EventHandler

/** An option of the order as its row. */
class ModelMapper {
    fun map(option: GetReturnAndExchangeInfoUseCase.Option, notifier: EventHandler.WidgetNotifier) =
        BMartReturnOrExchangeOptionModel(option.id, option.text.orEmpty(), notifier)
}
