/*
 * The product detail screen's click events, nested under one interface. Some also extend the
 * shared mart tab events, so that one object is both a ProductDetailClickEvent and a
 * ScrollToTabEvent or SelectTabEvent.
 */
package com.lantatia.presentation.productdetail.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent
import mart.base.event.type.NavigationEvent
import mart.product.event.ui.ScrollToTabEvent
import mart.product.event.ui.SelectTabEvent

/** The product detail screen's taps, as its view model maps them. */
interface ProductDetailClickEvent : ClickEvent {
    object BackClick : ProductDetailClickEvent

    /** The review tab shows already: scroll to it. */
    object ScrollToReview : ScrollToTabEvent(), ProductDetailClickEvent

    /** From tab [fromTab] (-1: none yet) to [toTab], showing [url]; [scroll]: scroll to the tabs too. */
    class TabChange(val fromTab: Int, val toTab: Int, url: String, val scroll: Boolean) :
        SelectTabEvent(fromTab, toTab, url, scroll), ProductDetailClickEvent

    /** Handled, nothing to pass on. */
    object Consumed : ProductDetailClickEvent

    /**
     * isAdding is true to make the product a favourite and false to remove it.
     */
    class FavoriteClick(val productId: Long, val isAdding: Boolean) : ProductDetailClickEvent
}
