/*
 * Wraps Toast so callers give a time in milliseconds instead of a toast length.
 */
package app.util

import android.content.Context
import android.widget.Toast

/** Shows short texts. */
object Toaster {
    /** [text] as a toast, long when [durationMillis] is over two seconds. */
    fun show(context: Context, text: CharSequence, durationMillis: Int) {
        // Exactly 2000 ms still gives the short length.
        Toast.makeText(context, text, if (durationMillis > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
