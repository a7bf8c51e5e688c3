/*
 * Lets a LiveData value be acted on once even though LiveData redelivers it, for example after a
 * configuration change; peekContent reads it without marking it handled.
 */
package app.feature.common.event.model

/** An event handed out once: the first getContentIfNotHandled() returns it, later calls null. */
open class ConsumableEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
