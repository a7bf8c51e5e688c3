/*
 * Moves a weakly held ViewPager2 forward one page every 4 seconds while the observed lifecycle is
 * resumed, and stops on pause. pagerRef must be set before ON_RESUME, or start does nothing.
 */
package com.dalberio.livecommerce.client.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoPagerScroller() : LifecycleObserver {
    val helper by lazy {
        AutoPagerHelper(this)
    }
    var pagerRef: WeakReference<ViewPager2>? = null

    val pager: ViewPager2?
        get() = pagerRef?.get()

    private var scrollJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        pager?.let {
            it.adapter?.let { adapter ->
                if (adapter.itemCount <= 1) {
                    // A missing adapter, or a single page or none, means no auto-scrolling.
                    return
                }
            } ?: return

            // Cancelling the earlier job first keeps repeated starts from running two loops.
            scrollJob?.cancel()
            scrollJob = CoroutineScope(Dispatchers.Main).launch {
                while (true) {
                    delay(4000)
                    // Rereads the weak reference on each tick, so a collected pager just skips the
                    // step.
                    pager?.let { currentPager ->
                        currentPager.setCurrentItem(
                            currentPager.currentItem + 1
                        )
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        scrollJob?.cancel()
        scrollJob = null
    }
}
