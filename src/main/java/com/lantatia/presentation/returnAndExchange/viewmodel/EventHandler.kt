/*
 * Wraps an EventDispatcher instead of extending it, exposing only the event stream and an inner
 * notifier that rows send through.
 */
package com.lantatia.presentation.returnAndExchange.viewmodel

import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The return-and-exchange screen's events, through the view model's mappers to [event], each handled once. */
class EventHandler(
    mapClickEvent: (ClickEvent) -> ClickEvent?,
    mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) {
    private val dispatcher = EventDispatcher(mapClickEvent, mapViewStateChangeEvent)
    val event = dispatcher.event
    val widgetNotifier = WidgetNotifier()

    /**
     * An inner class, so it can reach the private dispatcher.
     */
    inner class WidgetNotifier {
        // Both senders pass straight to the dispatcher's notifier: sendEvent takes a
        // ViewStateChangeEvent, and sendViewState takes a ClickEvent.
        fun sendEvent(event: ViewStateChangeEvent) = dispatcher.eventNotifier.send(event)

        fun sendViewState(event: ClickEvent) = dispatcher.eventNotifier.send(event)
    }
}
