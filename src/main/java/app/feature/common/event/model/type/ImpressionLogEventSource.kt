/*
 * Adds to the log stream a second LiveData for impressions, each one wrapped so an observer
 * handles it once.
 */
package app.feature.common.event.model.type

import androidx.lifecycle.LiveData
import app.feature.common.event.model.ConsumableEvent

/** A screen's log events and its impressions. */
interface ImpressionLogEventSource : LogEventSource {
    val impressionEvent: LiveData<ConsumableEvent<ImpressionLogEvent>>
}
