/*
 * Converts dp to pixels, rounding to the nearest pixel: 3 dp at density 2.75 gives 8.25, so 8.
 */
package mart.review.util

import android.app.Activity
import android.content.Context
import app.core.util.ToastUtil
import com.renrinex.R

/** [this] dp in the screen's pixels. */
fun Int.dpToPx(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)

/** Tells that the back end could not be reached. */
fun Activity.showNetworkError() {
    ToastUtil.show(this, getString(R.string.error_message_common_exception))
}
