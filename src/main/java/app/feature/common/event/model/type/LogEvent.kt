package app.feature.common.event.model.type

/** Something a screen reports to its logger. */
interface LogEvent
