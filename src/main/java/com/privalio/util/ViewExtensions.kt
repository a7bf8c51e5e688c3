/*
 * Kotlin helpers. dpToPx scales by the system display density and rounds, so 10 at density 2.625
 * gives 26. setHtml parses HTML in legacy mode. tryOrDefault falls back to a value on an
 * exception.
 */
package com.privalio.util

import android.content.res.Resources
import android.text.Html
import android.widget.TextView
import kotlin.math.roundToInt

/** This many dp in pixels of the device. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Shows [html] as styled text (an empty text when null). */
fun TextView.setHtml(html: String?) {
    text = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
}

/** What [block] gives, or [default] when it throws. */
fun <T> tryOrDefault(block: () -> T, default: T): T =
    try {
        // Only Exception is caught, so an Error still propagates; default is evaluated before
        // block runs.
        block()
    } catch (e: Exception) {
        default
    }
