/*
 * Top-level helpers for search screens: showing and hiding the keyboard, a badge count's text,
 * relaying out a pager and the Y/N sort flag. The keyboard and count helpers delegate to ViewUtils
 * or the input method service.
 */
package app.core.presentation.ui.common.view.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewpager2.widget.ViewPager2

/** The soft keyboard for [view], which takes the focus. */
fun showKeyboard(view: View) {
    // ViewUtils focuses the view first and then asks the input method for an implicit show.
    ViewUtils.showKeyboard(view.context, view)
}

/** Hides the soft keyboard that [view]'s window shows. */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** A count as a badge shows it (at most "9,999+"). */
fun formatCount(count: Int): String = ViewUtils.formatCount(count)

/** Lays the pager and its pages out again (after a configuration change). */
fun ViewPager2.refreshLayout() {
    requestLayout()
    // requestLayout on the pager marks only the pager and its parents, so its first child
    // (ViewPager2's inner RecyclerView) is marked too. The ?. skips a pager that has no child yet.
    getChildAt(0)?.requestLayout()
}

/** The sort flag of a search request: "Y" for the default order, "N" for another. */
fun Boolean.toSortFlag(): String = if (this) "Y" else "N"
