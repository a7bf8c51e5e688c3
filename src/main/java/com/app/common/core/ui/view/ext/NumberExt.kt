package com.app.common.core.ui.view.ext

import android.content.res.Resources

/** True when this value lies within [from, to], both ends included. */
fun Float.isBetween(from: Float, to: Float): Boolean = this in from..to

/** dp to pixels with the system's display metrics. */
fun Int.dpToPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)

/** dp to pixels with the system's display metrics. */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/** dp to pixels with this context's display metrics. */
fun android.content.Context.dpToPx(dp: Float): Int = Math.round(dp * resources.displayMetrics.density)

/** True when this value lies within [from, to], both ends included. */
fun Double.isBetween(from: Float, to: Float): Boolean = this >= from && this <= to
