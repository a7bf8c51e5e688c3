package app.base.event.result

import androidx.annotation.StringRes
import app.base.event.model.Result

/** A text to show. */
class MessageResult(val message: String) : Result

/** A text resource to show as a toast. */
class ToastMessageResult(@StringRes val msgRes: Int) : Result
