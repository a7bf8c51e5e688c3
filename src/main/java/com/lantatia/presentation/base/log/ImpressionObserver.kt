/*
 * Passes each impression event not yet consumed to the logger's handleImpression, skipping null
 * values and events that were already handled.
 */
package com.lantatia.presentation.base.log

import androidx.lifecycle.Observer

import app.feature.common.event.model.ConsumableEvent
import app.feature.common.event.model.type.ImpressionLogEvent

class ImpressionObserver(private val logger: BaseImpressionAppLogger<*>) : Observer<ConsumableEvent<ImpressionLogEvent>> {
    override fun onChanged(value: ConsumableEvent<ImpressionLogEvent>?) {
        value?.getContentIfNotHandled()?.let(logger::handleImpression)
    }
}
