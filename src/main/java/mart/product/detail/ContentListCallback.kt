/*
 * Scroll listener that asks the product detail activity to close its sort sheet.
 */
package mart.product.detail

import androidx.recyclerview.widget.RecyclerView
import com.lantatia.presentation.product.view.BMartProductDetailActivity

/** The product page's section list: a scroll of the list closes the option sheet's leftovers (a sort sheet open). */
class ContentListCallback(private val activity: BMartProductDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the start of a user drag counts; flings and settling don't.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) activity.dismissSortSheet()
    }
}
