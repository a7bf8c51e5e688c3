package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** Close the write screen. */
object DismissEvent : ViewStateChangeEvent
