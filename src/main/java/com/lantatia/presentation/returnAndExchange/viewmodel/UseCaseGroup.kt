package com.lantatia.presentation.returnAndExchange.viewmodel

import com.lantatia.domain.usecase.GetReturnAndExchangeInfoUseCase
import com.lantatia.domain.usecase.ReturnAndExchangeRequestUseCase

/** The return-and-exchange screen's use cases. */
class UseCaseGroup(
    val returnAndExchangeInfoUseCase: GetReturnAndExchangeInfoUseCase,
    val returnAndExchangeRequestUseCase: ReturnAndExchangeRequestUseCase
)
