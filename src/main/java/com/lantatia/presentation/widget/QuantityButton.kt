/*
 * Shows a whole-number quantity with minus and plus buttons inflated from a layout, kept between
 * minQuantity and maxQuantity. Button presses step the value by one through
 * LongDefaults.setOnRepeatClickListener, then update the label, notify the listener with an
 * accessibility announcement and play a scale pulse. The public setters store a value, clamp
 * quantity into range and refresh the views without notifying anyone. updateViews keeps each
 * button enabled only while the control is enabled and a step in its direction stays within the
 * bounds.
 */
package com.lantatia.presentation.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privalio.util.AccessibilityUtil
import com.renrinex.R
import app.core.presentation.ui.common.view.util.ViewUtils
import common.base.app.core.ui.view.ext.util.LongDefaults
import common.base.app.listener.EmptyClickListener
import com.dalberio.library.design.Styleables

class QuantityButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Starts at 0, below the default minimum of 1, and is only brought into range once a setter
     * runs.
     */
    private var quantity = 0
    private var maxQuantity = Int.MAX_VALUE
    private var minQuantity = 1
    private var spacingPx = 16
    private var showSetCount = false
    private var quantityChangeListener: QuantityChangeListener? = null

    init {
        // In edit mode nothing is inflated and no listeners are set, so later findViewById calls
        // find no children.
        if (!isInEditMode) {
            setOnClickListener(EmptyClickListener.INSTANCE)
            spacingPx = LongDefaults.dpToPx(spacingPx.toFloat(), context)
            val view = LayoutInflater.from(context).inflate(R.layout.view_market_quantity_button, this)
            val typedArray = context.obtainStyledAttributes(attrs, Styleables.QuantityButton, 0, 0)
            // Defaults to 1 when the attribute is missing, which keeps the plain number label.
            val typeSet = typedArray.getInt(R.styleable.QuantityButton_qb_type, 1)
            // type 0 shows the quantity as a set count
            showSetCount = typeSet == 0
            val imageButtonBackground = typedArray.getDrawable(R.styleable.QuantityButton_qb_buttonBackground)
            typedArray.recycle()
            // set view background
            if (imageButtonBackground != null) {
                // Inflating with this as root attaches the layout to this view and returns it, so
                // the background lands on the QuantityButton itself.
                view.background = imageButtonBackground
            }
            val minusButton = findViewById<ImageButton>(R.id.quantity_minus_button)
            AccessibilityUtil.setCustomAccessibilityLabel(minusButton, ViewUtils.getString(R.string.decrease_action))
            val plusButton = findViewById<ImageButton>(R.id.quantity_plus_button)
            AccessibilityUtil.setCustomAccessibilityLabel(plusButton, ViewUtils.getString(R.string.increase_action))
            if (showSetCount) {
                // inset the buttons in set-count mode
                val minusLayoutParams = findViewById<ImageButton>(R.id.quantity_minus_button).layoutParams
                (minusLayoutParams as ConstraintLayout.LayoutParams).marginStart = LongDefaults.dpToPx(8f, context)
                val plusLayoutParams = findViewById<ImageButton>(R.id.quantity_plus_button).layoutParams
                (plusLayoutParams as ConstraintLayout.LayoutParams).marginEnd = LongDefaults.dpToPx(8f, context)
                // The margins were changed on the existing layout params in place, so a new layout
                // pass is requested for them to apply.
                findViewById<ImageButton>(R.id.quantity_minus_button).requestLayout()
                findViewById<ImageButton>(R.id.quantity_plus_button).requestLayout()
            }
            LongDefaults.setOnRepeatClickListener(findViewById(R.id.quantity_minus_button)) { v: View ->
                val newQuantity = quantity - 1
                // Steps below the minimum are ignored without a notification; with min 1 and
                // quantity 1 the press does nothing.
                if (newQuantity >= minQuantity) {
                    setQuantity(newQuantity)
                    notifyQuantityChanged()
                    animateButton(v as ImageButton)
                }
            }
            LongDefaults.setOnRepeatClickListener(findViewById(R.id.quantity_plus_button)) { v: View ->
                val newQuantity = quantity + 1
                if (newQuantity <= maxQuantity) {
                    setQuantity(newQuantity)
                    notifyQuantityChanged()
                    animateButton(v as ImageButton)
                }
            }
        }
    }

    /**
     * Clamps the value and refreshes the views but does not call the listener; with min 1 and max
     * 10, setQuantity(15) shows 10.
     */
    fun setQuantity(quantity: Int) {
        this.quantity = quantity
        clampQuantity()
        updateViews()
    }

    fun setQuantityChangeListener(quantityChangeListener: QuantityChangeListener?) {
        this.quantityChangeListener = quantityChangeListener
    }

    /**
     * Changing a bound re-clamps the current quantity at once.
     */
    fun setMaxQuantity(maxQuantity: Int) {
        this.maxQuantity = maxQuantity
        clampQuantity()
        updateViews()
    }

    fun setMinQuantity(minQuantity: Int) {
        this.minQuantity = minQuantity
        clampQuantity()
        updateViews()
    }

    /**
     * The listener is called before the announcement, whose text is the string resource formatted
     * with the new quantity.
     */
    fun notifyQuantityChanged() {
        if (quantityChangeListener != null) {
            quantityChangeListener!!.onQuantityChange(quantity)
        }
        val msg = String.format(ViewUtils.getString(R.string.cart_change_quantity), quantity)
        AccessibilityUtil.sendAccessibilityAnnouncement(msg)
    }

    /**
     * Both axes scale 1 to 1.4 and back over 400ms together, with an overshoot interpolator.
     */
    fun animateButton(buttonView: ImageButton) {
        val scaleXUp = ObjectAnimator.ofFloat(buttonView, "scaleX", 1.0f, 1.4f, 1.0f)
        val scaleYUp = ObjectAnimator.ofFloat(buttonView, "scaleY", 1.0f, 1.4f, 1.0f)
        val scaleDown = AnimatorSet()
        scaleDown.interpolator = OvershootInterpolator()
        scaleDown.duration = 400
        scaleDown.playTogether(scaleXUp, scaleYUp)
        scaleDown.start()
    }

    fun updateViews() {
        val textView = findViewById<TextView>(R.id.quantity_textview)
        // Set-count mode formats quantity into a string resource; otherwise the label is the bare
        // number.
        textView.text = if (showSetCount) resources.getString(R.string.hmr_set_count, quantity) else StringBuilder("").append(quantity).toString()
        // With min 1 and quantity 1 the minus button is disabled; both buttons are disabled
        // whenever the control is.
        findViewById<View>(R.id.quantity_minus_button).isEnabled = isEnabled && quantity > minQuantity
        findViewById<View>(R.id.quantity_plus_button).isEnabled = isEnabled && quantity < maxQuantity
    }

    /**
     * Min is applied before max, so if minQuantity exceeds maxQuantity the result is maxQuantity:
     * min 5, max 3, quantity 0 gives 5 then 3.
     */
    fun clampQuantity() {
        if (quantity < minQuantity) {
            quantity = minQuantity
        }
        if (quantity > maxQuantity) {
            quantity = maxQuantity
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val textView = findViewById<TextView>(R.id.quantity_textview)
        // The text view is missing before inflation and in edit mode, in which case only the base
        // enabled flag changes.
        if (textView != null) {
            textView.isEnabled = enabled
            updateViews()
        }
    }

    interface QuantityChangeListener {
        fun onQuantityChange(quantity: Int)
    }
}
