/*
 * Helpers for the option bar's header list: a mutable screen-name holder, and scroll state held in
 * one process-wide object. ScrollToPositionAction smooth-scrolls to a chip and then clears the
 * pending index. HeaderDecoration converts dp spacing to pixels for each chip.
 */
package app.core.presentation.widget.listoption

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privalio.presentation.widget.listoption.GlobalListOptionView
import kotlinx.android.synthetic.main.widget_global_list_option_view.view.headerRecyclerView

/** The log name of the screen the bar is on. */
class ScreenNameHolder {
    /**
     * Empty until the screen sets it.
     */
    var screenName: String = ""
}

/** The bar's header list, for saving and restoring its scroll. */
class ScrollDelegate(val recyclerView: RecyclerView)

/** A first visible chip and its left edge. */
data class ScrollPosition(val position: Int, val offset: Int)

/** The bar's scroll kept between the screens of a group (one bar shows at a time). */
object ScrollMemory {
    /**
     * Null while no position is saved. Being an object, the value is shared by every bar.
     */
    var savedPosition: ScrollPosition? = null
    /**
     * -1 means no scroll pending; ScrollToPositionAction resets it to -1 after scrolling.
     */
    var pendingIndex: Int = -1
}

/** Scrolls the bar's header list to a chip, after the layout pass it was posted from. */
class ScrollToPositionAction(private val position: Int, private val view: GlobalListOptionView) : Runnable {
    override fun run() {
        view.headerRecyclerView.smoothScrollToPosition(position)
        ScrollMemory.pendingIndex = -1
    }
}

/** Spaces the chips: [startDp] before the first, 4dp between, [verticalDp] above and below. */
class HeaderDecoration(context: Context, private val verticalDp: Int, private val startDp: Int = 15) :
    RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only the first chip gets the startDp inset; every other chip is spaced 4dp from its
        // neighbour.
        outRect.left = px(if (position == 0) startDp else 4)
        outRect.top = px(verticalDp)
        outRect.bottom = px(verticalDp)
        // The last chip also gets startDp on its right, so the row ends with the same margin it
        // starts with.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.right = px(startDp)
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 15dp gives 41.25 + 0.5 = 41.75, truncated to
     * 41.
     */
    private fun px(dp: Int) = (dp * density + 0.5f).toInt()
}
