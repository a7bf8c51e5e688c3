/*
 * Bundles an EventDispatcher for the review modify screen. The two map functions go to it
 * unchanged, and its event and channel are exposed under the names event and events.
 */
package lib.bmart.presentation.feature.review.viewmodel

import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.event.EventDispatcher

/** The review modify screen's events: clicks ([events].send) and view state changes ([events].post), each handled once. */
class ReviewEventChannel(
    mapClickEvent: (ClickEvent) -> ClickEvent?,
    mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) {
    private val dispatcher = EventDispatcher(mapClickEvent, mapViewStateChangeEvent)
    val event = dispatcher.event
    val events = dispatcher.channel
}
