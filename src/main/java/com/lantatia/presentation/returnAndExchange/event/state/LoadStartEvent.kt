package com.lantatia.presentation.returnAndExchange.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The screen began loading. */
object LoadStartEvent : ViewStateChangeEvent
