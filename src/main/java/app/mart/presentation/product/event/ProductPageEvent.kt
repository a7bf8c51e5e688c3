package app.mart.presentation.product.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** The product detail page as a screen. */
sealed class ProductPageEvent : ClickEvent {
    /** The page came into view. */
    object Shown : ProductPageEvent()
}
