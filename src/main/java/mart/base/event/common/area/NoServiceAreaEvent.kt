package mart.base.event.common.area

import mart.base.event.type.ViewEvent

/** The user's address is outside the mart's service area. */
open class NoServiceAreaEvent : ViewEvent
