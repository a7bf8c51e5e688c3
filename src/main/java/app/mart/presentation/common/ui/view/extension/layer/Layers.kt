/*
 * Uses GONE, not INVISIBLE, so a hidden view takes up no space.
 */
package app.mart.presentation.common.ui.view.extension.layer

import android.view.View

/** Shows this view (or takes it out of the layout). */
fun View.showLayer(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
