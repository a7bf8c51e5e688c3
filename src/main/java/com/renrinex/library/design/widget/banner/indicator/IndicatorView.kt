/*
 * Base for page indicators that follows one pager at a time. When first attached, and on every
 * page selection, it turns the pager's current position into an item index. It then hands that
 * index and the item count to the subclass.
 */
package com.renrinex.library.design.widget.banner.indicator

import android.content.Context
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.renrinex.library.design.widget.banner.adapter.BannerPagerAdapter

/** Shows which banner page is current; follows the pager it is given. */
abstract class IndicatorView(context: Context) : LinearLayout(context) {

    private var viewPager: ViewPager2? = null

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = refresh()
    }

    fun setViewPager(pager: ViewPager2) {
        // Unregisters from the previous pager first, so one indicator never follows two pagers.
        viewPager?.unregisterOnPageChangeCallback(callback)
        viewPager = pager
        pager.registerOnPageChangeCallback(callback)
        refresh()
    }

    private fun refresh() {
        val pager = viewPager ?: return
        val adapter = pager.adapter as? BannerPagerAdapter ?: return
        if (adapter.items.isEmpty()) return
        onPageChanged(adapter.itemPosition(pager.currentItem), adapter.items.size)
    }

    /** [position] is 0-based among [count] items. */
    abstract fun onPageChanged(position: Int, count: Int)
}
