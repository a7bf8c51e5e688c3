/*
 * Redeclares onClick with a non-null View, so Kotlin implementers receive v as View.
 */
package app.core.util

import android.view.View

/** A click listener for views, written as an object (the view is never null). */
interface OnViewClickListener : View.OnClickListener {
    override fun onClick(v: View)
}
