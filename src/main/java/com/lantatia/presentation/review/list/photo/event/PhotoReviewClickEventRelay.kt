/*
 * Each click is wrapped in a ConsumableEvent and set on a LiveData exposed as logEvent, so the
 * observing logger handles it once even if it observes the value again.
 */
package com.lantatia.presentation.review.list.photo.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feature.common.event.model.ConsumableEvent
import app.feature.common.event.model.type.LogEvent
import com.lantatia.presentation.review.list.photo.log.PhotoReviewListLogEvent

/** The photo review list's clicks on their way to its logger, each logged once. */
class PhotoReviewClickEventRelay : PhotoReviewListLogEvent {
    private val events = MutableLiveData<ConsumableEvent<LogEvent>>()
    override val logEvent: LiveData<ConsumableEvent<LogEvent>> get() = events

    fun accept(event: LogEvent) {
        // setValue must run on the main thread.
        events.value = ConsumableEvent(event)
    }
}
