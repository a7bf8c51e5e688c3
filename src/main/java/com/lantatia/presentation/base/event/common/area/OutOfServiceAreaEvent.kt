package com.lantatia.presentation.base.event.common.area

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The user's address is outside the mart's service area. */
object OutOfServiceAreaEvent : ViewStateChangeEvent
