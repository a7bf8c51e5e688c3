package com.lantatia.presentation.base.event.common

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import mart.base.event.common.area.NoServiceAreaEvent

/** Changes of what a mart screen shows that every screen handles alike. */
sealed class CommonViewStateChangeEvent : ViewStateChangeEvent {
    /** The user's address is outside the mart's service area. */
    object NoServiceArea : NoServiceAreaEvent(), ViewStateChangeEvent
}
