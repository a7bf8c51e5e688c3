/*
 * Callbacks from ProductOptionBottomSheet: each option tap, the add-to-cart tap with the model,
 * and the sheet closing.
 */
package mart.product.option

import com.lantatia.presentation.shared.product.ProductModel
import mart.component.model.OptionChange

/** What the option sheet tells its screen. */
interface ProductOptionContract {
    fun onOptionChanged(option: OptionChange)
    fun onAddToCart(model: ProductModel)
    fun onDismiss()
}
