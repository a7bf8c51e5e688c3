package app.core.presentation.ui.order.data.model.location

/** A place on the map (a shop, the delivery address). */
data class LocationModel(val latitude: Double, val longitude: Double)
