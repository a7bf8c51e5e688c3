/*
 * Routes events from a view model to its view through one LiveData. Every send goes through
 * EventNotifier.send, which maps the event, drops null results and wraps the rest in a
 * ConsumableEvent. channel and events are only more names for the same notifier.
 */
package com.lantatia.presentation.base.event

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feature.common.event.model.ConsumableEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/**
 * A mart screen's events on their way from its view model to the view: click events and view state events
 * go through the view model's mappers first (a mapper may turn one event into another, or drop it with null),
 * then out through [event], each handled once. A screen's own event hub (with its lists of items) extends it.
 */
open class EventDispatcher(
    private val mapClickEvent: (ClickEvent) -> ClickEvent?,
    private val mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) {
    private val _event = MutableLiveData<ConsumableEvent<Any>>()
    val event: LiveData<ConsumableEvent<Any>> get() = _event

    val eventNotifier = EventNotifier()

    /** The notifier under the name the review-writing screen gives it. */
    val channel: EventNotifier get() = eventNotifier

    /** The notifier under the name the review-writing screen emits its list changes to. */
    val events: EventNotifier get() = eventNotifier

    /**
     * Inner, so it reads the dispatcher's mappers and sets its _event; every method below is send
     * under another name.
     */
    inner class EventNotifier {
        fun send(event: Any) {
            // Only ClickEvent and ViewStateChangeEvent go through a mapper; any other object
            // passes unchanged.
            val mapped: Any? = when (event) {
                is ClickEvent -> mapClickEvent(event)
                is ViewStateChangeEvent -> mapViewStateChangeEvent(event)
                else -> event
            }
            // A mapper answering null drops the event, so nothing reaches event.
            mapped ?: return
            // setValue delivers at once and is only allowed on the main thread; from other
            // threads, postValue hands the value to the main thread later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                _event.value = ConsumableEvent(mapped)
            } else {
                _event.postValue(ConsumableEvent(mapped))
            }
        }

        fun post(event: Any) = send(event)

        operator fun invoke(event: Any) = send(event)

        fun emit(event: Any) = send(event)
        fun notifyClick(event: ClickEvent) = send(event)
        fun notifyViewStateChange(event: ViewStateChangeEvent) = send(event)
    }
}
