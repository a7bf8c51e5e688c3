/*
 * Connects a banner view to its pager and its auto-scroll timer. Selecting a page sets the title
 * and tells the banner. A drag pauses the banner, and settling to idle reschedules it only while
 * the banner is showing. Each timer tick moves the pager on one page, and a timer error pauses the
 * banner. The click wrapper hands the tapped view to the function it wraps.
 */
package com.renrinex.library.design.widget.banner

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dalberio.library.design.widget.banner.BannerView
import com.renrinex.R
import com.renrinex.library.design.widget.banner.adapter.BannerPagerAdapter
import io.reactivex.functions.Consumer

/** Shows the current page's title; a drag pauses the auto scroll, which restarts when it settles. */
class PageChangeCallback(private val bannerView: BannerView) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val pager = bannerView.findViewById<ViewPager2>(R.id.viewPager)
        // If the adapter is not a banner adapter or has no items, the title stays as it is and the
        // banner is not told of the selection.
        val adapter = pager.adapter as? BannerPagerAdapter ?: return
        if (adapter.items.isEmpty()) return
        // The position is the adapter's and can run far past the item count, so itemPosition folds
        // it: with 3 items, position 7 shows item 1. The banner itself gets the raw position.
        bannerView.findViewById<TextView>(R.id.titleTextView).text = adapter.items[adapter.itemPosition(position)].title
        bannerView.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> bannerView.pause()
            ViewPager2.SCROLL_STATE_IDLE -> if (bannerView.showing) bannerView.scheduleAutoScroll()
        }
    }
}

/** Each auto-scroll tick moves the banner on by one page. */
class TickConsumer(private val bannerView: BannerView) : Consumer<Long> {
    override fun accept(tick: Long) {
        val pager = bannerView.findViewById<ViewPager2>(R.id.viewPager)
        pager.setCurrentItem(pager.currentItem + 1, true)
    }
}

/** A failed timer stops the auto scroll. */
class ErrorConsumer(private val bannerView: BannerView) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        bannerView.pause()
    }
}

/** Hands a tapped indicator to the banner's callback. */
class ClickListenerWrapper(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = callback(v)
}
