/*
 * emit only stores a value, and debounce restarts the timer. When the timer ends, the block gets
 * the value stored last, not the one present when debounce was called.
 */
package com.lantatia.presentation.util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the latest value a screen hands in ([emit]) and runs an action with it once calls stop coming: each
 * [debounce] call cancels the one pending before it. Failures go to the given handler.
 */
class Debouncer<T>(private val scope: CoroutineScope) {
    @Volatile
    private var value: T? = null
    private var job: Job? = null

    fun emit(value: T) {
        this.value = value
    }

    fun debounce(delayMillis: Long, handler: CoroutineExceptionHandler, block: (T) -> Unit) {
        job?.cancel()
        job = scope.launch(handler) {
            delay(delayMillis)
            // Nothing runs if nothing was emitted yet. Example: debounce(300) at 0 ms and again at
            // 100 ms runs the block once, near 400 ms.
            value?.let(block)
        }
    }
}
