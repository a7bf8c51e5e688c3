/*
 * Defines a paged source and a load helper for it: load runs request and the mapping on
 * PageRequests.executor, then posts the result or the failure to the main looper. By default the
 * executor is one shared single thread, so pages load one after another in call order.
 */
package com.lantatia.domain.paging

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** A source of numbered pages: [request] asks for one page (off the main thread); [isLastPage] once the last has come. */
interface PageRequest<T> {
    val isLastPage: Boolean

    fun request(params: Params): T

    /** size items a page; page counts from 0. */
    data class Params(val size: Int, val page: Int)
}

/** Where the page requests run (tests run them in place). */
object PageRequests {
    @JvmField
    var executor: Executor = Executors.newSingleThreadExecutor()
}

/**
 * Loads one page off the main thread, maps it there too, and hands the mapped page to [onSuccess] (or the failure
 * to [onError]) on the main thread.
 */
fun <T, R> PageRequest<T>.load(
    params: PageRequest.Params,
    map: (T) -> R,
    onSuccess: (R) -> Unit,
    onError: (Throwable) -> Unit
) {
    // Bound to the main looper whatever thread calls load, so both callbacks run on the main
    // thread.
    val main = Handler(Looper.getMainLooper())
    PageRequests.executor.execute {
        try {
            val mapped = map(request(params))
            main.post { onSuccess(mapped) }
        } catch (e: Exception) {
            // Only Exception is caught; an Error thrown in request or map is not passed to
            // onError.
            main.post { onError(e) }
        }
    }
}
