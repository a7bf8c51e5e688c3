/*
 * Holds two separate routes to the report screen: item clicks go through a private EventDispatcher
 * and its mappers, and everything else goes through a plain Rx subject.
 */
package com.lantatia.presentation.bmart.report.component

import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import io.reactivex.subjects.PublishSubject

/**
 * The report screen's events: the items' clicks go through the view model's mappers ([eventNotifier], out of
 * [event]); what the view model tells the screen goes out of [eventSubject].
 */
class ReviewReportEventHandler(
    mapClickEvent: (ClickEvent) -> ClickEvent?,
    mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) {
    private val dispatcher = EventDispatcher(mapClickEvent, mapViewStateChangeEvent)
    val event = dispatcher.event
    val eventNotifier = dispatcher.eventNotifier
    /**
     * A PublishSubject hands each item only to subscribers present when it is emitted; nothing is
     * replayed to later ones.
     */
    val eventSubject: PublishSubject<Any> = PublishSubject.create()
}
