/*
 * One eagerly made instance hands out colours, resolving each resource id through ContextCompat
 * against ViewUtils.context() on every call.
 */
package app.core.presentation.resource

import androidx.core.content.ContextCompat
import app.core.presentation.ui.common.view.util.ViewUtils

/** The app's colours by resource id, from the application's resources. */
class ColorUps private constructor() {

    fun getColor(resId: Int): Int = ContextCompat.getColor(ViewUtils.context(), resId)

    companion object {
        private val instance = ColorUps()

        @JvmStatic
        fun getInstance(): ColorUps = instance
    }
}
