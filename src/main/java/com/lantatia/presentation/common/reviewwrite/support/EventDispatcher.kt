package com.lantatia.presentation.common.reviewwrite.support

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feature.common.event.model.ConsumableEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/**
 * The review write screen's events on their way to the view: clicks ([Channel.send]) and view state changes
 * ([Channel.post]) go through the view model's mappers (null drops one); list changes go out through [events]
 * as they are. Each comes out of [event] once.
 */
class EventDispatcher(
    private val mapClickEvent: (ClickEvent) -> ClickEvent?,
    private val mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) {
    private val _event = MutableLiveData<ConsumableEvent<Any>>()
    val event: LiveData<ConsumableEvent<Any>> get() = _event

    val channel = Channel()
    val events = Stream()

    private fun dispatch(event: Any?) {
        event ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _event.value = ConsumableEvent(event)
        } else {
            _event.postValue(ConsumableEvent(event))
        }
    }

    inner class Channel {
        fun send(event: ClickEvent) = dispatch(mapClickEvent(event))

        fun post(event: ViewStateChangeEvent) = dispatch(mapViewStateChangeEvent(event))
    }

    inner class Stream {
        fun emit(event: Any) = dispatch(event)
    }
}
