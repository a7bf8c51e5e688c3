/*
 * Feeds each log event not yet consumed to the logger's onLogEvent, skipping null values and
 * events already handled.
 */
package com.lantatia.presentation.base.log

import androidx.lifecycle.Observer

import app.feature.common.event.model.ConsumableEvent
import app.feature.common.event.model.type.LogEvent

class EventObserver(private val logger: BaseAppLogger<*>) : Observer<ConsumableEvent<LogEvent>> {
    override fun onChanged(value: ConsumableEvent<LogEvent>?) {
        value?.getContentIfNotHandled()?.let(logger::onLogEvent)
    }
}
