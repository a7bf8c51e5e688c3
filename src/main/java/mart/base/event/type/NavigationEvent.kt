package mart.base.event.type

/** A mart screen event that opens something: a screen, a sheet, a tab. */
interface NavigationEvent
