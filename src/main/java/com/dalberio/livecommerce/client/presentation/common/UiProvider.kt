/*
 * Lets the host supply the progress views of the live screens. Default builds platform
 * ProgressBars that differ only in tint and size.
 */
package com.dalberio.livecommerce.client.presentation.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar

/**
 * Makes the progress views the live-commerce screens show (CommonProgressBar's three styles); the
 * host app hands its own through Koin.
 */
interface UiProvider {
    fun createNormalProgressView(context: Context): View
    fun createMintProgressView(context: Context): View
    fun createBadgeProgressView(context: Context): View

    /** Plain platform spinners, tinted per style. */
    class Default : UiProvider {
        override fun createNormalProgressView(context: Context): View = ProgressBar(context)

        override fun createMintProgressView(context: Context): View = ProgressBar(context).apply {
            // Tints only the indeterminate drawable, with a fixed color, so the spinner keeps its
            // default style.
            indeterminateTintList = ColorStateList.valueOf(Color.parseColor("#2AC1BC"))
        }

        /**
         * Passing the small style as defStyleAttr gives the compact spinner.
         */
        override fun createBadgeProgressView(context: Context): View = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
    }
}
