package com.app.presentation.theme

import android.graphics.Color

/** Colours the screens set from code. */
object Colors {
    /** The container colour of the shop page's shared-element transition (the page's white). */
    @JvmStatic
    val transitionColor: Int = Color.WHITE
}
