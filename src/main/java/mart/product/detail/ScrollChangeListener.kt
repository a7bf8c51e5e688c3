/*
 * Asks the product detail activity to close its sort sheet when the page returns to the top.
 */
package mart.product.detail

import androidx.core.widget.NestedScrollView
import com.lantatia.presentation.product.view.BMartProductDetailActivity

/** The product page's scrolls: once the page scrolls back to the top, any sort sheet left open closes. */
class ScrollChangeListener(private val activity: BMartProductDetailActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The scroll must reach zero from somewhere else, so repeated callbacks at the top do
        // nothing.
        if (scrollY == 0 && oldScrollY != 0) activity.dismissSortSheet()
    }
}
