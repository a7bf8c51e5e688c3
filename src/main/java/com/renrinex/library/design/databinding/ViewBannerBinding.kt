/*
 * Holds view_banner's root and its pager, title and indicator container, found by id in bind().
 */
package com.renrinex.library.design.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.renrinex.R

/** View binding of layout/view_banner.xml. */
class ViewBannerBinding private constructor(
    val root: View,
    val viewPager: ViewPager2,
    val titleTextView: TextView,
    val indicatorContainer: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewBannerBinding {
            // The parent is passed so the root's layout_ attributes apply, but attaching is done
            // by hand; with attachToParent set and a null parent, nothing is added.
            val view = inflater.inflate(R.layout.view_banner, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(root: View) = ViewBannerBinding(
            root,
            root.findViewById(R.id.viewPager),
            root.findViewById(R.id.titleTextView),
            root.findViewById(R.id.indicatorContainer)
        )
    }
}
