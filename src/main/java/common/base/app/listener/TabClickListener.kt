/*
 * Each tab view gets a listener holding its own index, and a tap passes that index to the strip's
 * callback, or does nothing when none is set.
 */
package common.base.app.listener

import android.view.View
import com.lantatia.presentation.widget.PagerSlidingTabStrip

/** A tap on the tab at index: the strip's owner is told which tab was chosen. */
class TabClickListener(private val strip: PagerSlidingTabStrip, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        strip.onTabSelectedListener?.invoke(index)
    }
}
