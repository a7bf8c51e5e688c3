/*
 * Two toast events for the view: one carries ready text, the other a string resource id that the
 * handler resolves.
 */
package lib.bmart.presentation.base.event.message

import androidx.annotation.StringRes
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** Show a toast: a text or a string resource. */
sealed class ToastEvent : ViewStateChangeEvent {
    class EventShowToastMessage(val message: String) : ToastEvent()
    class EventShowToastResource(@StringRes val messageRes: Int) : ToastEvent()
}
