/*
 * Ties a visibility change to a showing flag: show and hide set both, so showing reflects the last
 * of those calls, while setting visibility directly leaves the flag unchanged.
 */
package app.core.presentation.ui.tracking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A panel of the tracking screen that is shown or hidden as a whole, and knows which. */
open class ShowingFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var showing: Boolean = false
        private set

    open fun show() {
        showing = true
        visibility = View.VISIBLE
    }

    open fun hide() {
        showing = false
        visibility = View.GONE
    }
}
