package com.lantatia.presentation.common.reviewwrite.event.click

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Stars are given but not confirmed: ask to confirm. */
object RequireRatingEvent : ClickEvent
