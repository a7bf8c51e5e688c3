/*
 * Holds view_snackbar's root and the eight views found in it by id; inflate() makes the root, adds
 * it to the parent when asked, and passes it to bind().
 */
package com.renrinex.library.design.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renrinex.R

/** View binding of layout/view_snackbar.xml. */
class ViewSnackbarBinding private constructor(
    val root: View,
    val backgroundView: View,
    val touchView: View,
    val largeDecoLayout: FrameLayout,
    val largeTitleTextView: TextView,
    val largeContentTextView: TextView,
    val singleLargeContentTextView: TextView,
    val smallContentTextView: TextView,
    val actionButton: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewSnackbarBinding {
            // Inflating against parent without attaching gives the root layout params from its
            // layout_ attributes; addView then attaches it only when asked and when a parent
            // exists.
            val view = inflater.inflate(R.layout.view_snackbar, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(root: View) = ViewSnackbarBinding(
            root,
            root.findViewById(R.id.backgroundView),
            root.findViewById(R.id.touchView),
            root.findViewById(R.id.largeDecoLayout),
            root.findViewById(R.id.largeTitleTextView),
            root.findViewById(R.id.largeContentTextView),
            root.findViewById(R.id.singleLargeContentTextView),
            root.findViewById(R.id.smallContentTextView),
            root.findViewById(R.id.actionButton)
        )
    }
}
