/*
 * Each added log event is wrapped in a ConsumableEvent and set on logEvent, so its observer logs
 * it once.
 */
package com.lantatia.presentation.review.my.list.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feature.common.event.model.ConsumableEvent
import app.feature.common.event.model.type.LogEvent
import app.feature.common.event.model.type.LogEventSource

/** The my-review list screen's events on their way to its logger, each logged once. */
class ReviewListEventBuffer : LogEventSource {
    private val events = MutableLiveData<ConsumableEvent<LogEvent>>()
    override val logEvent: LiveData<ConsumableEvent<LogEvent>> get() = events

    fun add(event: LogEvent) {
        // This must run on the main thread. While no observer is active, only the latest event is
        // kept.
        events.value = ConsumableEvent(event)
    }
}
