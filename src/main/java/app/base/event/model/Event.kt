package app.base.event.model

/** Something a view model asks its screen to do (open, close, ask the user). */
interface Event

/** The outcome of a view model's request that its screen shows (a message, a finished delete). */
interface Result
