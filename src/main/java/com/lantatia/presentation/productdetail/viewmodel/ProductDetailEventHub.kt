/*
 * Splits the dispatcher's single event stream into two. Every event the base class emits is
 * checked, and a NavigationEvent or ViewEvent is wrapped in a new ConsumableEvent on the matching
 * stream.
 */
package com.lantatia.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.feature.common.event.model.ConsumableEvent
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import mart.base.event.type.NavigationEvent
import mart.base.event.type.ViewEvent

/**
 * The product detail's events: taps and state changes go in through [notifier] and the view model's mappers, and come
 * out for the screen as [navigationEvent]s (screens, sheets, tabs) or [viewEvent]s (messages, errors), each once.
 */
class ProductDetailEventHub(
    mapClickEvent: (ClickEvent) -> ClickEvent?,
    mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) : EventDispatcher(mapClickEvent, mapViewStateChangeEvent) {

    /**
     * Exposes the base class's notifier so that handlers outside the hub send through the same
     * mappers.
     */
    val notifier: EventNotifier get() = eventNotifier

    private val navigation = MediatorLiveData<ConsumableEvent<NavigationEvent>>()
    private val view = MediatorLiveData<ConsumableEvent<ViewEvent>>()

    val navigationEvent: LiveData<ConsumableEvent<NavigationEvent>> get() = navigation
    val viewEvent: LiveData<ConsumableEvent<ViewEvent>> get() = view

    init {
        // peekContent reads without consuming, so the other stream and the base stream still see
        // the event. An event of both types goes out on both streams, and an event of neither type
        // is dropped here. A MediatorLiveData only observes its sources while it has an active
        // observer.
        navigation.addSource(event) { wrapped ->
            (wrapped.peekContent() as? NavigationEvent)?.let { navigation.value = ConsumableEvent(it) }
        }
        view.addSource(event) { wrapped ->
            (wrapped.peekContent() as? ViewEvent)?.let { view.value = ConsumableEvent(it) }
        }
    }
}
