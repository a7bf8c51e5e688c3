package app.core.presentation.ui.tracking.model

/** Where the rider is and which way (degrees from north, clockwise) the rider heads. */
data class RiderLocationModel(val latitude: Double, val longitude: Double, val bearing: Float)
