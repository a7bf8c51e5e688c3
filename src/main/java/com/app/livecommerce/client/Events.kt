/*
 * One-shot event wrappers: Event hands its content out once, while EventStream and EventSource
 * wrap each posted value in a new Event on a LiveData.
 */
package com.app.livecommerce.client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A value that is acted on once (a screen to open, an error to show), however often it is observed. */
class Event<out T>(private val content: T) {
    private var handled = false

    /**
     * If the content itself is null, the first call also returns null, yet still marks the event
     * handled.
     */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }

    fun peekContent(): T = content
}

/** One-shot events a view model sends to its screen; posted from any thread. */
class EventStream<T> {
    internal val data = MutableLiveData<Event<T>>()

    fun post(value: T) = data.postValue(Event(value))
}

/** The events as LiveData, for a lifecycle owner to observe. */
fun <T> EventStream<T>.asObservable(): LiveData<Event<T>> = data

/** The events a view model offers; [unwrap] gives the stream to observe. */
class EventSource<T> {
    internal val stream = EventStream<T>()

    fun post(value: T) = stream.post(value)
}

/**
 * Exposes the inner stream for observing, while posts go through the source.
 */
fun <T> EventSource<T>.unwrap(): EventStream<T> = stream
