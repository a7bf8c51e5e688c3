/*
 * Null-ignoring helpers that Java calls as statics; hide uses GONE, so the view also gives up its
 * layout space.
 */
package app.core.util

import android.view.View

/** Shows and hides views (null is ignored). */
object ViewVisibility {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
