package mart.product.event.navigation

import mart.base.event.type.NavigationEvent

/** Open the cart. */
object OpenCartEvent : NavigationEvent

/** Open the mart's main screen. */
object OpenMainEvent : NavigationEvent
