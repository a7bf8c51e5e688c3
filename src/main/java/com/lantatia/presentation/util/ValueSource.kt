package com.lantatia.presentation.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A value a screen hands to its logger (a product id). The logger collects it in its scope: the block runs for
 * the latest value and each new one. A new collect replaces the one before, so each value is handled once per
 * collect however often the logger collects (it does on each resume).
 */
class ValueSource<T>(private val scope: CoroutineScope) {
    /**
     * replay = 1 hands the latest value to each new collect. The 16 extra slots let tryEmit
     * succeed while a collector lags; once they are full, tryEmit returns false and the value is
     * dropped.
     */
    private val values = MutableSharedFlow<T>(replay = 1, extraBufferCapacity = 16)
    private var job: Job? = null

    fun emit(value: T) {
        values.tryEmit(value)
    }

    fun collect(block: (T) -> Unit) {
        job?.cancel()
        job = scope.launch { values.collect { block(it) } }
    }
}
