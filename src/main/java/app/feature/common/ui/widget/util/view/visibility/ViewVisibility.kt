/*
 * Shows or hides a view in one call; hidden means GONE, so the view leaves no gap in the layout.
 */
package app.feature.common.ui.widget.util.view.visibility

import android.view.View

/** Shows the view ([visible]) or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
