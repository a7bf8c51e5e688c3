package app.core.domain.event

import android.location.Location

/** The phone's last known position, posted on the event bus when it changes. */
class LocationEvent(val lastLocation: Location?)
