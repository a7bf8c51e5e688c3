package com.lantatia.presentation.returnAndExchange.model

/** The header row of the options. */
class ReturnOptionItem(val text: String)
