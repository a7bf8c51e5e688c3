package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.privalio.presentation.model.ListItem

/** The loaded rows to show. */
class ReviewListEvent(val items: List<ListItem>) : ViewStateChangeEvent
