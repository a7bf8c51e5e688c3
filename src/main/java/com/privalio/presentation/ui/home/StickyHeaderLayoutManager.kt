/*
 * A vertical LinearLayoutManager that keeps a sticky header above a RecyclerView. ModelProvider
 * supplies the item list, and the index of its last StickyItem becomes stickyPosition, which is
 * copied into a StickyHeaderHelper. The helper and the view holder factory are created in
 * onAttachedToWindow. Layout passes, scroll-state changes and real scrolls then call helper.update
 * with the first visible position and the given GlobalListOptionView as the header.
 * HeaderInteractor is handed to the helper, which reports header attach and detach through it.
 */
package com.privalio.presentation.ui.home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privalio.presentation.widget.listoption.GlobalListOptionView
import com.privalio.presentation.model.ListItem
import core.app.presentation.ui.home.StickyHeaderHelper
import core.app.presentation.ui.home.StickyHeaderRunnable
import core.app.presentation.ui.home.StickyViewHolderFactory
import core.app.presentation.ui.home.list.sticky.StickyItem

class StickyHeaderLayoutManager(
    context: Context,
    private val modelProvider: ModelProvider,
    private val headerInteractor: HeaderInteractor,
    private val listOptionView: GlobalListOptionView
) : LinearLayoutManager(context, VERTICAL, false) {

    /**
     * Source of the adapter's current items, read again on every sticky-position update.
     */
    interface ModelProvider {
        fun getItems(): List<ListItem>
    }

    /**
     * Callbacks given to StickyHeaderHelper for when the header view is attached or detached at an
     * adapter position.
     */
    interface HeaderInteractor {
        fun onHeaderAttached(headerView: View, position: Int)

        fun onHeaderDetached(headerView: View, position: Int)
    }

    /**
     * Set in onAttachedToWindow together with stickyHeaderHelper. It is used only inside blocks
     * that first check the helper for null, so it is set whenever it is read.
     */
    private lateinit var stickyViewHolderFactory: StickyViewHolderFactory

    private var stickyHeaderHelper: StickyHeaderHelper? = null

    /**
     * Stays -1 until a StickyItem is found. Example: for items [A, Sticky, B, Sticky] the loop
     * leaves 3.
     */
    var stickyPosition = -1

    var headerView: GlobalListOptionView

    /**
     * The header spans the full width and wraps its height, with FrameLayout params.
     */
    init {
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        listOptionView.layoutParams = layoutParams
        headerView = listOptionView
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        updateStickyPosition()
        refreshStickyHeader()
    }

    override fun onScrollStateChanged(state: Int) {
        updateStickyPosition()
        refreshStickyHeader()
    }

    override fun removeAndRecycleAllViews(recycler: RecyclerView.Recycler) {
        super.removeAndRecycleAllViews(recycler)

        stickyHeaderHelper?.let { helper ->
            helper.removeHeader(helper.headerPosition)
        }
    }

    fun updateStickyPosition() {
        val items = modelProvider.getItems()
        // The loop does not stop at the first match, so later StickyItems overwrite earlier ones.
        // If there are none, the previous value is kept.
        items.size.also { size ->
            for (i in 0 until size) {
                if (items[i] is StickyItem) {
                    stickyPosition = i
                }
            }
        }

        stickyHeaderHelper?.stickyPosition = stickyPosition
    }

    fun refreshStickyHeader() {
        val helper = stickyHeaderHelper
        if (helper != null) {
            helper.orientation = orientation
            // Resets the helper's header position to -1 and marks an update as pending, then posts
            // a StickyHeaderRunnable to the host. It also updates at once with the current first
            // visible position.
            helper.headerPosition = -1
            helper.pendingUpdate = true
            helper.host.post(StickyHeaderRunnable(helper, -1))
        }

        stickyHeaderHelper?.let { helper ->
            helper.update(findFirstVisibleItemPosition(), headerView, stickyViewHolderFactory, childCount == 0)
        }
    }

    override fun scrollToPosition(position: Int) {
        // Jumping to the top removes the current header before the scroll.
        if (position == 0) {
            stickyHeaderHelper?.let { helper ->
                helper.removeHeader(helper.headerPosition)
            }
        }
        super.scrollToPosition(position)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The manager is built VERTICAL, but if the orientation is HORIZONTAL this returns 0
        // without scrolling.
        val scrolled = when (orientation) {
            HORIZONTAL -> 0
            else -> super.scrollVerticallyBy(dy, recycler, state)
        }
        // The header is recomputed only when some distance was actually scrolled.
        if (Math.abs(scrolled) > 0) {
            stickyHeaderHelper?.let { helper ->
                helper.update(findFirstVisibleItemPosition(), headerView, stickyViewHolderFactory, childCount == 0)
            }
        }
        return scrolled
    }

    override fun onAttachedToWindow(host: RecyclerView) {
        stickyViewHolderFactory = StickyViewHolderFactory(host)
        stickyHeaderHelper = StickyHeaderHelper(host).apply {
            interactor = headerInteractor
        }

        updateStickyPosition()
        // The first refresh runs only when the sticky item is past index 0. A sticky item at 0, or
        // none at all (-1), skips it until the next layout.
        if (stickyPosition > 0) {
            refreshStickyHeader()
        }
    }

    override fun onDetachedFromWindow(host: RecyclerView, recycler: RecyclerView.Recycler) {
        // Only the helper's global layout listener is removed, and the helper stays referenced.
        stickyHeaderHelper?.let { helper ->
            helper.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(helper.globalLayoutListener)
        }
    }

    /**
     * Turns off the predictive pre-layout pass for item animations.
     */
    override fun supportsPredictiveItemAnimations() = false
}
