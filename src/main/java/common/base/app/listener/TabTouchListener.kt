/*
 * Fades a tab to 0.6 alpha when a finger goes down on it and back to full alpha when the gesture
 * ends.
 */
package common.base.app.listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.lantatia.presentation.widget.PagerSlidingTabStrip

/** Touching a tab shows it pressed; the touch goes on to the tab's click handling. */
class TabTouchListener(private val strip: PagerSlidingTabStrip, private val title: String) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            // Cancel restores full alpha as well, so a gesture taken over by a scrolling parent
            // does not leave the tab faded.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        return false
    }
}
