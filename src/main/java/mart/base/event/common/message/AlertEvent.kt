package mart.base.event.common.message

import mart.base.event.type.ViewEvent

/** A message to show. */
class AlertEvent(val message: String) : ViewEvent
