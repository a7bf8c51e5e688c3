/*
 * Callbacks for an add-to-cart call on the product detail. A result is turned into a success
 * event, and success and failure are sent through the view model's event hub. Completion and
 * failure both hide the loading, and a failure either opens the option sheet or shows the error
 * message.
 */
package com.lantatia.presentation.productdetail.viewmodel

import com.lantatia.domain.usecase.AddToCartUseCase
import com.lantatia.presentation.product.viewmodel.BMartProductDetailViewModel
import mart.base.event.common.message.AlertEvent
import mart.product.event.cart.AddCartFailureEvent
import mart.product.event.cart.AddCartSuccessEvent
import mart.product.event.ui.ShowOptionSheetEvent

/** The cart's answer as the screen shows it: its message. */
class AddToCartResponseMapper(private val viewModel: BMartProductDetailViewModel) : (AddToCartUseCase.Result) -> AddCartSuccessEvent {
    /**
     * Only the result's message is carried over.
     */
    override fun invoke(result: AddToCartUseCase.Result): AddCartSuccessEvent = AddCartSuccessEvent(result.message)
}

/** The product is in the cart: its message shows (and the option sheet closes). */
class AddToCartSuccessHandler(private val viewModel: BMartProductDetailViewModel) : (AddCartSuccessEvent) -> Unit {
    override fun invoke(event: AddCartSuccessEvent) {
        viewModel.eventHub.notifier.send(event)
    }
}

/** After an add: the loading ends. */
class AddToCartCompletionHandler(private val viewModel: BMartProductDetailViewModel, private val productId: Long) : () -> Unit {
    override fun invoke() {
        // Turns loading off and sets it back to the overlay kind rather than the full-page
        // progress.
        viewModel.viewState.showLoading(show = false, isSingleVisibleItem = false)
    }
}

/**
 * A refused add: a product with options put in from the purchase button (none chosen yet) opens its option sheet;
 * otherwise the refusal's message shows.
 */
class AddToCartErrorHandler(private val viewModel: BMartProductDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Hides the loading itself, as the completion handler does, before choosing what to show.
        viewModel.viewState.showLoading(show = false, isSingleVisibleItem = false)
        val product = viewModel.product
        // A product that has option groups but no selection gets its option sheet. A null product,
        // a product without groups or one with a selection falls through to the message, which is
        // empty when the error has none.
        if (product != null && product.groups.isNotEmpty() && !product.hasSelection) {
            viewModel.eventHub.notifier.send(ShowOptionSheetEvent(product))
        } else {
            viewModel.eventHub.notifier.send(AddCartFailureEvent(AlertEvent(error.message.orEmpty())))
        }
    }
}
