/*
 * Full-width button of fixed height whose look comes from two integer style codes, read from XML
 * at construction and changeable later through setColorStyle and setTextStyle.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.renrinex.R
import com.dalberio.library.design.Styleables
import androidx.appcompat.widget.AppCompatButton

class SquareButton constructor(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs, 0) {

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The height is fixed to 50.dp over any WRAP_CONTENT.
            height = 50.dp
        }
        15.dp.let {
            setPadding(it, it, it, it)
        }
        gravity = Gravity.CENTER
        // Unset attributes fall back to R.style.SquareButton, then to the coded defaults: the
        // current enabled state, empty text, colour style 3 and text style 1.
        with(context.theme.obtainStyledAttributes(attrs, Styleables.SquareButton, 0, R.style.SquareButton)) {
            isEnabled = getBoolean(R.styleable.SquareButton_android_enabled, isEnabled)
            text = getString(R.styleable.SquareButton_android_text).orEmpty()
            setColorStyle(getInt(R.styleable.SquareButton_squareColorStyle, 3))
            setTextStyle(getInt(R.styleable.SquareButton_squareTextStyle, 1))
            recycle()
        }

    }

    fun setColorStyle(colorStyle: Int) {
        // Only 3 selects the first background and text colour pair; every other value, unknown
        // ones included, gets the second.
        when (colorStyle) {
            3 -> {
                background = context.getDrawable(R.drawable.rectangle_mint_disabled_gray6_radius_4)
                setTextColor(ContextCompat.getColor(context, R.color.white_pressed_alpha40))
            }
            else -> {
                background = context.getDrawable(R.drawable.rectangle_white_stroke_gray5_radius_4)
                setTextColor(ContextCompat.getColor(context, R.color.gray1_pressed_alpha40_disabled_gray5))
            }
        }
    }

    fun setTextStyle(textStyle: Int) {
        // Only 2 gives 18 dip bold; any other value sets 14 dip and does not touch the typeface.
        when (textStyle) {
            2 -> {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                setTypeface(null, Typeface.BOLD)
            }
            else -> {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }
    }
}
