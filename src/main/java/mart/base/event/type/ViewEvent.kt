package mart.base.event.type

/** A mart screen event that the screen shows: a message, an error. */
interface ViewEvent
