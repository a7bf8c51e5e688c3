package com.lantatia.presentation.returnAndExchange.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The screen finished loading (with content or the error view). */
object LoadFinishedEvent : ViewStateChangeEvent
