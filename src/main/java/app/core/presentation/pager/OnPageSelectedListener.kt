/*
 * Tracks the pager's scroll state so that each page selection can report whether a drag caused it.
 */
package app.core.presentation.pager

import androidx.viewpager2.widget.ViewPager2

/** A pager callback told of each page selected, and whether the user's swipe selected it (not the code). */
abstract class OnPageSelectedListener : ViewPager2.OnPageChangeCallback() {

    private var dragging = false

    abstract fun onPageSelected(position: Int, fromUser: Boolean)

    /**
     * Only IDLE clears the flag, so after a swipe it stays true through SETTLING, which is when
     * the page gets selected.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            dragging = true
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            dragging = false
        }
    }

    override fun onPageSelected(position: Int) {
        onPageSelected(position, dragging)
    }
}
