package com.lantatia.presentation.returnAndExchange.event.click

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Close the screen. */
object CloseClickEvent : ClickEvent
