/*
 * record wraps each log event and sets it on a private LiveData, which the logger observes through
 * logEvent.
 */
package com.lantatia.presentation.productdetail.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feature.common.event.model.ConsumableEvent
import app.feature.common.event.model.type.LogEvent
import app.mart.presentation.product.log.BMartProductDetailLogData

/** Hands the product detail screen's events to its logger, each once. */
class ProductDetailEventRecorder : BMartProductDetailLogData {
    private val events = MutableLiveData<ConsumableEvent<LogEvent>>()
    override val logEvent: LiveData<ConsumableEvent<LogEvent>> get() = events

    /**
     * Uses setValue, so it must be called on the main thread. A newer event replaces one that has
     * not been observed yet.
     */
    fun record(event: LogEvent) {
        events.value = ConsumableEvent(event)
    }
}
