/*
 * Tab title text view that sets its paint typeface to selectedTextStyle or defaultTextStyle each
 * time its drawable state changes, so a change in selection switches the style.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PrivalioTabTitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttrs) {
    /**
     * PrivalioTabLayout overwrites both defaults.
     */
    var selectedTextStyle: Typeface = Typeface.DEFAULT_BOLD
    var defaultTextStyle: Typeface = Typeface.DEFAULT

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val typeface: Typeface = if (this.isSelected) selectedTextStyle else defaultTextStyle
        paint.typeface = typeface
    }
}
