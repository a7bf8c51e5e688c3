package com.lantatia.presentation.base.event.impl.message

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** Show this text to the user. */
class ShowTextMessageEvent(val message: String) : ViewStateChangeEvent
