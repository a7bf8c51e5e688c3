package com.lantatia.presentation.returnAndExchange.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The chosen option and the message changed. */
object SelectionUpdatedEvent : ViewStateChangeEvent
