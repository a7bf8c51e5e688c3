/*
 * Inflates a badge layout around a text view and, after a layout pass in which its bounds changed,
 * moves the badge to the start or the end of its row by setting the ConstraintSet horizontal bias.
 * The choice depends on how the badge's measured width compares with half of this view's width.
 * setText changes only the text.
 */
package com.dalberio.library.design.widget.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrinex.R
import androidx.constraintlayout.widget.ConstraintSet

class BottomTabBarBadgeLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_tab_bar_badge, this)
    }

    /**
     * Each branch rewrites the bias only when it differs from the target, so a pass that finds the
     * bias already correct requests no further layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val badgeTextView = findViewById<TextView>(R.id.badgeTextView)
            // Example: in a layout 200 px wide, a badge 90 px wide is no more than 100 px and gets
            // bias 0, while a badge 120 px wide gets bias 1.
            val halfWidth = (right - left) / 2
            if (badgeTextView.measuredWidth <= halfWidth) {
                // 배지 텍스트 너비가 전체 너비의 절반 이하이면 horizontal bias를 0으로,
                // 절반보다 크면 1로 변경
                findViewById<BottomTabBarBadgeLayout>(R.id.badgeLayout).let {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(it)
                    val rightMargin = (it.findViewById<TextView>(R.id.badgeTextView).layoutParams as LayoutParams).horizontalBias != 0f
                    if (rightMargin) {
                        constraintSet.getConstraint(it.findViewById<TextView>(R.id.badgeTextView).id).layout.horizontalBias = 0f
                        constraintSet.applyTo(it)
                        it.setConstraintSet(null)
                        it.requestLayout()
                    }
                }
            } else {
                findViewById<BottomTabBarBadgeLayout>(R.id.badgeLayout).let {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(it)
                    val rightMargin = (it.findViewById<TextView>(R.id.badgeTextView).layoutParams as LayoutParams).horizontalBias != 1f
                    if (rightMargin) {
                        constraintSet.getConstraint(it.findViewById<TextView>(R.id.badgeTextView).id).layout.horizontalBias = 1f
                        constraintSet.applyTo(it)
                        it.setConstraintSet(null)
                        it.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Changing the text does not move the badge by itself; the bias is checked again only in
     * onLayout when the bounds change.
     */
    fun setText(@StringRes resId: Int) {
        findViewById<TextView>(R.id.badgeTextView).setText(resId)
    }

    fun setText(text: CharSequence) {
        findViewById<TextView>(R.id.badgeTextView).text = text
    }
}
