/*
 * A no-argument callback that hands the product detail activity an OpenCartEvent to handle as
 * navigation.
 */
package mart.product.detail

import com.lantatia.presentation.product.view.BMartProductDetailActivity
import mart.product.event.navigation.OpenCartEvent

/** The toolbar's cart button: opens the cart. */
class CartButtonClickListener(private val activity: BMartProductDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.handleNavigationEvent(OpenCartEvent)
    }
}
