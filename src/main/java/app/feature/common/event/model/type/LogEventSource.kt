/*
 * Exposes log events as LiveData of ConsumableEvent, so a redelivered event is not logged twice.
 */
package app.feature.common.event.model.type

import androidx.lifecycle.LiveData
import app.feature.common.event.model.ConsumableEvent

/** A screen's stream of log events, each handled once. */
interface LogEventSource {
    val logEvent: LiveData<ConsumableEvent<LogEvent>>
}
