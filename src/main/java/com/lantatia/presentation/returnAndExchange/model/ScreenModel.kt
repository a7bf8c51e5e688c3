package com.lantatia.presentation.returnAndExchange.model

import com.lantatia.presentation.base.DisplayModel

/** The return-and-exchange screen as loaded: the order, what it allows, the option rows. */
class ScreenModel(
    val headerText: String,
    val orderNo: String,
    val quantity: Int,
    val isReturnable: Boolean,
    val isExchangeable: Boolean,
    val footerText: String,
    val options: List<ReturnOptionItem>,
    val products: List<DisplayModel>
)
