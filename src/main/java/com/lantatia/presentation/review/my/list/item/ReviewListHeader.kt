package com.lantatia.presentation.review.my.list.item

import com.lantatia.presentation.base.event.EventDispatcher
import com.privalio.presentation.model.ListItem

/** The list's first row: how many reviews the member wrote. */
data class ReviewListHeader(val totalCount: Int, val eventNotifier: EventDispatcher.EventNotifier) : ListItem
