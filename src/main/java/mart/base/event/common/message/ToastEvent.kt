package mart.base.event.common.message

import androidx.annotation.StringRes
import mart.base.event.type.ViewEvent

/** A short message (a text resource) to show. */
class ToastEvent(@StringRes val messageResId: Int) : ViewEvent
