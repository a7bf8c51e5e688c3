package com.lantatia.presentation.returnAndExchange.event.click

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Request pressed before an option was chosen. */
object SelectionRequiredClickEvent : ClickEvent
