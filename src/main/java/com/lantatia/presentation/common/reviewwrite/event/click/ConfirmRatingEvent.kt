package com.lantatia.presentation.common.reviewwrite.event.click

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** The stars stand. */
object ConfirmRatingEvent : ClickEvent
