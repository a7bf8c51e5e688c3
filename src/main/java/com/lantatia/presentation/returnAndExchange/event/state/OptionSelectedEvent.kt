package com.lantatia.presentation.returnAndExchange.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** An option (return or exchange of a product) was tapped. */
class OptionSelectedEvent(val optionId: Long) : ViewStateChangeEvent
