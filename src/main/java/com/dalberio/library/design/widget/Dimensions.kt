package com.dalberio.library.design.widget

import android.content.res.Resources

/**
 * dp to pixels on the display's density, rounded to the nearest pixel (the widgets' `16.px`, `4.dp`).
 */
val Number.dp: Int
    get() = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Number.px: Int
    get() = dp
