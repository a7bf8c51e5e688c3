package com.lantatia.presentation.common.reviewwrite.event.click

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** No stars are given and going on without them is not confirmed: ask for a rating. */
object RequireRatingEvent : ClickEvent
