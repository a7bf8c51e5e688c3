/*
 * Ties a flow's collection to a lifecycle's started state with one observer that starts and
 * cancels a job on a main-thread scope.
 */
package com.app.common.android.extension.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Collects this flow on the main thread while [owner] is started: collection starts at ON_START,
 * stops at ON_STOP, and ends for good when the owner is destroyed.
 */
fun <T> Flow<T>.launchWhenStarted(owner: LifecycleOwner) {
    val flow = this
    val scope = CoroutineScope(Dispatchers.Main.immediate)
    var job: Job? = null
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            // The empty collect block drops the values, so only the flow's own operators act on
            // them; the null check keeps one job per start.
            Lifecycle.Event.ON_START -> if (job == null) job = scope.launch { flow.collect { } }
            Lifecycle.Event.ON_STOP -> { job?.cancel(); job = null }
            // Cancelling the scope ends any running job, and later launches in it never run.
            Lifecycle.Event.ON_DESTROY -> scope.cancel()
            else -> Unit
        }
    })
}
