/*
 * Defines the one-call use case and runs it. executeUseCase queues request and the mapping on
 * UseCases.executor, then posts the model or the exception to the main thread through a Handler.
 */
package com.lantatia.domain.usecase

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** A use case that asks the back end once for each argument (off the main thread). */
interface ServerRequestUseCase<P, D> {
    fun request(argument: P): D
}

/** Where the use cases' requests run (tests run them in place). */
object UseCases {
    @JvmField
    var executor: Executor = Executors.newSingleThreadExecutor()
}

/**
 * Runs the use case off the main thread, maps its answer there too, and hands the model to [onLoading] (or the
 * failure to [cause]) on the main thread.
 */
fun <P, D, M> executeUseCase(
    serverRequestUseCase: ServerRequestUseCase<P, D>,
    argument: P,
    map: (D) -> M,
    onLoading: (M) -> Unit,
    cause: (Throwable) -> Unit
) {
    val main = Handler(Looper.getMainLooper())
    UseCases.executor.execute {
        try {
            val model = map(serverRequestUseCase.request(argument))
            main.post { onLoading(model) }
        } catch (e: Exception) {
            main.post { cause(e) }
        }
    }
}
