package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The back end refused the order (400): nothing to review. */
object BadRequestEvent : ViewStateChangeEvent
