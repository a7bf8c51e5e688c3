package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The photo counter's text ("" shows none). */
class PhotoCountEvent(val count: String) : ViewStateChangeEvent
