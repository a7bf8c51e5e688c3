package com.lantatia.presentation.common.reviewwrite.event.state

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.privalio.presentation.model.ListItem

/** The product was skipped: the rows after the reset. */
class SkipConfirmEvent(val items: List<ListItem>) : ViewStateChangeEvent
