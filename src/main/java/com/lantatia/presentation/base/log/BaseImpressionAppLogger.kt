/*
 * Adds impression handling to the base logger. observeImpressions wires up the ordinary log events
 * first, then routes each unconsumed impression to handleImpression, and the observed owner's
 * ON_PAUSE reaches onPaused.
 */
package com.lantatia.presentation.base.log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import app.feature.common.event.model.type.ImpressionLogEvent
import app.feature.common.event.model.type.ImpressionLogEventSource

abstract class BaseImpressionAppLogger<T : ImpressionLogEventSource> : BaseAppLogger<T>() {
    open fun onPaused() {}
    abstract fun handleImpression(event: ImpressionLogEvent)
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        onPaused()
    }
    open fun observeImpressions(lifecycleOwner: LifecycleOwner, event: T) {
        // Must come first, because it moves this logger's lifecycle to STARTED so that the
        // impression observer below is active.
        bindEvents(lifecycleOwner, event)
        event.impressionEvent.observe(this, ImpressionObserver(logger = this))
    }
}
