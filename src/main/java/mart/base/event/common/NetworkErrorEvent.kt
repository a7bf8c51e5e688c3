package mart.base.event.common

import mart.base.event.type.ViewEvent

/** The back end could not be reached. */
object NetworkErrorEvent : ViewEvent
