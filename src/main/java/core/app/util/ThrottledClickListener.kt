package core.app.util

import android.view.View
import com.privalio.util.DebouncedClickListener

/**
 * A click listener that lets through one click in [interval] ms on the same view (and, with
 * [forceInterval] above 0, one in that many ms on any view); [onThrottledClick] gets the clicks
 * that pass.
 */
abstract class ThrottledClickListener(interval: Long, forceInterval: Long) :
    DebouncedClickListener(interval, forceInterval) {

    abstract fun onThrottledClick(v: View)

    override fun onDebouncedClick(v: View) {
        onThrottledClick(v)
    }
}
