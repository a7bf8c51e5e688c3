/*
 * Numeric date field on BaseInputLayout that swaps the inherited text watcher for a
 * DateTextWatcher bound to this layout, and refreshes the background whenever error text is set.
 */
package com.privalio.widget.inputlayout

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet

import core.ui.widget.watcher.DateTextWatcher

class DateInputLayout(
    context: Context, attrs: AttributeSet?
) : BaseInputLayout(context, attrs, 0) {
    init {
        // 기본 TextWatcher 제거
        inputEditText.removeTextChangedListener(textWatcher)

        with(inputEditText) {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Only digits and the dot separator can be typed.
            keyListener = DigitsKeyListener.getInstance("0123456789.")
            // Turning off long click blocks the selection menu, so pasted text cannot slip past
            // the digit filter.
            isLongClickable = false

            // 날짜 형식 입력을 제어하는 TextWatcher 등록
            addTextChangedListener(DateTextWatcher(this@DateInputLayout))
        }
    }

    override fun setErrorText(errorMessage: String?) {
        super.setErrorText(errorMessage)
        // Runs after super so the background is refreshed once the new error text is in place.
        updateBackground()
    }
}
