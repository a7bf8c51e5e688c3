/*
 * Mint button showing a main text and an optional secondary text from an inflated layout, and
 * enabling or disabling its direct children together with itself.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.renrinex.R
import com.dalberio.library.design.Styleables
import kotlinx.android.synthetic.main.view_square_mint_price_button.view.*

class SquareMintTextButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_square_mint_price_button, this, true)

        context.theme.obtainStyledAttributes(attrs, Styleables.SquareMintTextButton,
                0, 0).apply {

            // Assigning isEnabled runs the override below, so an XML-disabled button also disables
            // its children and hides the secondary text.
            isEnabled = getBoolean(R.styleable.SquareMintTextButton_android_enabled, isEnabled)
            squareMintPriceButtonText.text = getString(R.styleable.SquareMintTextButton_android_text)
            recycle()

        }
        background = context.getDrawable(R.drawable.rectangle_mint_disabled_gray6_radius_4)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach {
            it.isEnabled = enabled
        }
        // Disabling hides the secondary text, and enabling does not bring it back; only setSubtext
        // shows it again.
        if (!enabled) {
            squareMintPriceButtonPrice.visibility = View.GONE
        }
    }

    fun setSubtext(price: String) {
        squareMintPriceButtonPrice.visibility = View.VISIBLE
        squareMintPriceButtonPrice.text = price
    }

    fun setText(resId: Int) {
        setText(resources.getString(resId))
    }

    fun setText(text: String) {
        squareMintPriceButtonText.text = text
    }


}
