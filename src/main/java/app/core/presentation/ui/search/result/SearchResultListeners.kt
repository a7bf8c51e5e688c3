/*
 * Relays the search result screen's input events to its presenter. Focus changes, text edits, the
 * keyboard's search key, touches on the suggestions list, taps on the dimmed area and picked
 * suggestions each reach the matching presenter call through the activity. After an edit, the text
 * watcher also has the activity lay the suggestions list out again. AutoCompletionLayoutRunnable
 * does that layout by scrolling to the first row and requesting a new layout.
 */
package app.core.presentation.ui.search.result

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privalio.presentation.ui.search.result.SearchResultPagerActivity

// The search result screen's listeners: each hands what happened to the screen's presenter.

/** The keyword box took or lost the focus. */
class KeywordFocusListener(private val activity: SearchResultPagerActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        activity.presenter.onKeywordFocusChanged(hasFocus)
    }
}

/** The keyboard's search (or enter) key searches the keyword. */
class KeywordEditorActionListener(private val activity: SearchResultPagerActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The event may be null, as it is for most keyboard actions, and then only actionId
        // decides. Hardware enter counts only on ACTION_DOWN, so one press searches once rather
        // than on both down and up.
        val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            activity.requestSearch()
            // Returning true consumes the action; any other action returns false and keeps its
            // default handling.
            return true
        }
        return false
    }
}

/** The keyword's text changed: the clear button and the suggestions follow it. */
class KeywordTextWatcher(private val activity: SearchResultPagerActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty keyword, which the presenter treats as a
        // cleared box.
        activity.presenter.onKeywordChanged(s?.toString().orEmpty())
        // The presenter asks for suggestions asynchronously, so this layout runs before their
        // answer arrives.
        SearchResultPagerActivity.layoutAutoCompletionList(activity)
    }
}

/** A touch on the suggestions' list puts the keyboard away (the list is being scrolled or picked from). */
class SearchTouchListener(private val activity: SearchResultPagerActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the first touch of a gesture on a RecyclerView calls the presenter, so a drag does
        // not call it on every move event.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && v is RecyclerView) {
            activity.presenter.onListTouched()
        }
        // Returning false leaves the touch to the list, so it still scrolls and its rows still
        // take clicks.
        return false
    }
}

/** The dimmed area under the suggestions closes them. */
class DimmedClickListener(private val activity: SearchResultPagerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.onDimmedClicked()
    }
}

/** A suggested word was picked. */
class KeywordClickedListener(private val activity: SearchResultPagerActivity) : (String) -> Unit {
    override fun invoke(keyword: String) {
        activity.presenter.onKeywordClicked(keyword)
    }
}

/** Lays the suggestions' list out again from its top, once its rows changed. */
class AutoCompletionLayoutRunnable(private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        // Scrolling to row 0 before requestLayout makes new suggestions show from their top
        // instead of at the old offset.
        recyclerView.scrollToPosition(0)
        recyclerView.requestLayout()
    }
}
