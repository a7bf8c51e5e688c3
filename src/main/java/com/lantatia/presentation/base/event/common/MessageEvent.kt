/*
 * Carries a message as literal text or as a resource id; both are data classes, so equal texts or
 * ids compare equal.
 */
package com.lantatia.presentation.base.event.common

import androidx.annotation.StringRes
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** Show a message: a text or a string resource. */
sealed class MessageEvent : ViewStateChangeEvent {
    data class Text(val message: String) : MessageEvent()
    data class Resource(@StringRes val messageRes: Int) : MessageEvent()
}
