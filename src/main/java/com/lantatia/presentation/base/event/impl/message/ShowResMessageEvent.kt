package com.lantatia.presentation.base.event.impl.message

import androidx.annotation.StringRes
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** Show the text of this string resource to the user. */
class ShowResMessageEvent(@StringRes val messageRes: Int) : ViewStateChangeEvent
