/*
 * Moves the scroller to a new pager, leaving the previous pager's callbacks, and pauses
 * auto-paging while the user drags.
 */
package com.dalberio.livecommerce.client.ui

import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

/**
 * Joins an AutoPagerScroller to a pager: [attach] makes it the scroller's pager, and a drag by the
 * user stops the automatic paging until the pager settles again.
 */
class AutoPagerHelper(private val scroller: AutoPagerScroller) : ViewPager2.OnPageChangeCallback() {

    fun attach(pager: ViewPager2) {
        scroller.pager?.unregisterOnPageChangeCallback(this)
        // A weak reference, so the scroller does not keep a destroyed pager alive.
        scroller.pagerRef = WeakReference(pager)
        pager.registerOnPageChangeCallback(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> scroller.stop()
            // Settling is ignored; any return to idle restarts paging.
            ViewPager2.SCROLL_STATE_IDLE -> scroller.start()
        }
    }
}
