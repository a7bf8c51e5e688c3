/*
 * On each touch-down, asks the list's parent not to intercept the gesture. It then returns false,
 * so the RecyclerView still handles the touch itself.
 */
package app.core.presentation.common

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Keeps a horizontal header list's drags from the pager or list around it. */
class HeaderTouchListener : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // Android clears this request when the gesture ends, so it is set again on every down.
            // A list with no parent is skipped.
            rv.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }
}
