/*
 * Keeps two LiveData streams, one for events and one for results, each holding only its latest
 * value; send sets that value directly, so it must be called on the main thread.
 */
package app.base.event.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A view model's [Event]s and [Result]s on their way to its screen. */
class EventDelegate {
    private val events = MutableLiveData<Event>()
    private val results = MutableLiveData<Result>()

    val event: LiveData<Event> get() = events
    val result: LiveData<Result> get() = results

    fun send(event: Event) {
        events.value = event
    }

    fun send(result: Result) {
        results.value = result
    }
}
