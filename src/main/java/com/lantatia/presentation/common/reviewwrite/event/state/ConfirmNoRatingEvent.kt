package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.privalio.presentation.model.ListItem

/** Moving on without stars: ask first; the rows after the reset. */
class ConfirmNoRatingEvent(val items: List<ListItem>) : ViewStateChangeEvent
