/*
 * Turns a failure into what the screen shows. of() takes the server's message from an
 * HttpFailureException when that message is not blank; a null or "  " message falls back to the
 * given string resource.
 */
package app.feature.common.event.model.type

import androidx.annotation.StringRes

/**
 * A failed use case as the screen shows it: the server's message when it has one, else the screen's
 * default text (messageRes).
 */
class ErrorEvent(val throwable: Throwable, val message: String?, @StringRes val messageRes: Int) : LogEvent {
    companion object {
        @JvmStatic
        fun of(throwable: Throwable, @StringRes defaultMessageRes: Int): ErrorEvent {
            val serverMessage = (throwable as? com.lantatia.domain.exception.HttpFailureException)?.serverErrorMessage
            return ErrorEvent(throwable, serverMessage?.takeIf { it.isNotBlank() }, defaultMessageRes)
        }
    }
}
