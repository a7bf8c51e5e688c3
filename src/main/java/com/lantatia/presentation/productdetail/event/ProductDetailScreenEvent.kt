/*
 * Two stateless screen-level events, sealed so that a when over them can list both without an else
 * branch.
 */
package com.lantatia.presentation.productdetail.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** The product detail screen as a whole: its back press, its load asked for. */
sealed class ProductDetailScreenEvent : ClickEvent {
    object Back : ProductDetailScreenEvent()
    object LoadRequested : ProductDetailScreenEvent()
}
