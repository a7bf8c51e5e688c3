/*
 * Wraps a LiveData so view models publish with post and screens read it through asLiveData, or as
 * one-shot events through asEvent.
 */
package com.app.live.client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.app.livecommerce.client.Event

/** A value a view model publishes (from any thread) for its screen to observe. */
class DataStream<T> internal constructor(internal val live: LiveData<T>) {
    constructor() : this(MutableLiveData<T>())

    /**
     * postValue delivers on the main thread; several posts before it runs deliver only the last
     * value.
     */
    fun post(value: T) {
        (live as MutableLiveData<T>).postValue(value)
    }
}

fun <T> DataStream<T>.asLiveData(): LiveData<T> = live

/** The same values as one-shot events (an error is shown once, not again after rotation). */
fun <T> DataStream<T>.asEvent(): DataStream<Event<T>> = DataStream(Transformations.map(live) { Event(it) })
