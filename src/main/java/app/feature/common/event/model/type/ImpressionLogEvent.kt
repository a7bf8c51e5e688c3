package app.feature.common.event.model.type

/** Something shown on screen that the logger counts as an impression. */
interface ImpressionLogEvent
