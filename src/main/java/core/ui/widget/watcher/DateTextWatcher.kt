/*
 * Reformats the field's text after each edit: it keeps only the digits, caps them at eight and
 * inserts dots. For example, "1990011" becomes "1990.01.1".
 */
package core.ui.widget.watcher

import android.text.Editable
import android.text.TextWatcher
import com.privalio.widget.inputlayout.DateInputLayout

/**
 * Formats a date as it is typed, "19900101" showing as "1990.01.01", in place of the base field's
 * watcher of [layout].
 */
class DateTextWatcher(private val layout: DateInputLayout) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // formatting stops the replace below from re-running this method. ignoreTextChange lets
        // the layout set text without it being formatted.
        if (formatting || layout.ignoreTextChange) return
        val formatted = format(s.toString().filter { it.isDigit() })
        // The text is replaced only when it differs, so text that is already formatted causes no
        // further edit.
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }

    companion object {
        /** yyyy.MM.dd from up to eight digits; fewer digits give the part typed so far. */
        fun format(digits: String): String {
            // Digits past the eighth are dropped, and empty input stays empty.
            val d = digits.take(8)
            return when {
                d.length <= 4 -> d
                d.length <= 6 -> d.substring(0, 4) + "." + d.substring(4)
                else -> d.substring(0, 4) + "." + d.substring(4, 6) + "." + d.substring(6)
            }
        }
    }
}
