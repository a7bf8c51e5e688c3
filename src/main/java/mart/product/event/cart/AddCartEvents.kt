package mart.product.event.cart

import mart.base.event.type.ViewEvent

/** The product went into the cart; [message]: the cart's answer. */
class AddCartSuccessEvent(val message: String) : ViewEvent

/** The cart refused the product; [messageEvent]: what to show, if anything. */
class AddCartFailureEvent(val messageEvent: ViewEvent?) : ViewEvent
