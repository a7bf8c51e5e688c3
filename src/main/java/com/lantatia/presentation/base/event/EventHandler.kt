/*
 * Wraps a private EventDispatcher and exposes only its event stream and its notifier, so holders
 * send through eventNotifier and observe event, with the mappers given here applied.
 */
package com.lantatia.presentation.base.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** A screen's events through the view model's mappers to the view (as [EventDispatcher], each handled once). */
class EventHandler(
    mapClickEvent: (ClickEvent) -> ClickEvent?,
    mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) {
    private val dispatcher = EventDispatcher(mapClickEvent, mapViewStateChangeEvent)
    val event = dispatcher.event
    val eventNotifier = dispatcher.eventNotifier
}
