/*
 * Pairs a private EventDispatcher, exposing only its event stream and notifier, with the list rows
 * a screen observes.
 */
package com.lantatia.presentation.base.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.privalio.presentation.model.ListItem

/**
 * A list screen's events (as [EventDispatcher]: through the view model's mappers, each handled once) and the
 * rows it shows ([items], replaced whole by [updateItems]).
 */
class EventBus(
    mapClickEvent: (ClickEvent) -> ClickEvent?,
    mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) {
    /**
     * The mappers passed to EventBus reach only this dispatcher.
     */
    private val dispatcher = EventDispatcher(mapClickEvent, mapViewStateChangeEvent)
    val event = dispatcher.event
    val eventNotifier = dispatcher.eventNotifier

    private val _items = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> get() = _items

    /**
     * Uses setValue, so it must be called on the main thread; observers get the new list at once.
     */
    fun updateItems(items: List<ListItem>) {
        _items.value = items
    }
}
