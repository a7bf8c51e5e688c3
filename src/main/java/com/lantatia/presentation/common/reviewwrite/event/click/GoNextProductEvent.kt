package com.lantatia.presentation.common.reviewwrite.event.click

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Go on to the next product of the order. */
object GoNextProductEvent : ClickEvent
