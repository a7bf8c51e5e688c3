package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The text was cut to the limit: the cut text for the input, and the message. */
class TextLimitEvent(val text: String, val message: String) : ViewStateChangeEvent
