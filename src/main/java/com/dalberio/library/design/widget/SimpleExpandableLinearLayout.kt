/*
 * Animated expanding and collapsing container for the child named by contentLayoutId.
 * toggleExpansion picks a target height for that child and runs a 250 ms ValueAnimator whose
 * listeners receive this layout. onMeasure rewrites the child's height on every pass:
 * expandedHeight while animating is true, otherwise wrap-content or collapsedHeight according to
 * wrapContent. contentLayout is bound in onFinishInflate, so toggleExpansion must not run before
 * inflation finishes.
 */
package com.dalberio.library.design.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dalberio.library.design.Styleables
import com.dalberio.library.design.internal.CollapseAnimatorListener
import com.dalberio.library.design.internal.CollapseUpdateListener
import com.dalberio.library.design.internal.ExpandAnimatorListener
import com.dalberio.library.design.internal.ExpandUpdateListener
import com.renrinex.R

class SimpleExpandableLinearLayout(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs, 0) {

    /**
     * This class only reads it, as the content height during animation.
     */
    var expandedHeight = 0
    /**
     * While true, toggleExpansion ignores further calls; this class sets it but never clears it.
     */
    var animating = false

    var wrapContent: Boolean = false
    var collapsedHeight: Int = 0
    var contentLayoutId: Int = 0

    lateinit var contentLayout: ViewGroup
    var onExpandChangeListener: OnExpandChangeListener? = null

    init {
        with(context.obtainStyledAttributes(attrs, Styleables.SimpleExpandableLinearLayout)) {
            wrapContent = getBoolean(R.styleable.SimpleExpandableLinearLayout_simpleExpanded, false)
            collapsedHeight = getDimensionPixelSize(R.styleable.SimpleExpandableLinearLayout_simpleCollapsedHeight, 0)
            contentLayoutId = getResourceId(R.styleable.SimpleExpandableLinearLayout_simpleContentLayoutId, -1)
            recycle()
        }
        // A missing content id fails at construction rather than at a later lookup.
        if (contentLayoutId == -1) {
            throw IllegalArgumentException("Have to set contentLayoutId")
        }
    }

    fun toggleExpansion() {
        // wrapContent false means the content sits at collapsedHeight, so this branch expands.
        if (!wrapContent) {
            if (animating) {
                return
            }
            animating = true
            contentLayout.layoutParams.height = LayoutParams.WRAP_CONTENT
            // The width is capped at this layout's width and the height is unbounded, so
            // measuredHeight becomes the content's natural height and serves as the animation's
            // end value.
            contentLayout.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val animator = ValueAnimator.ofInt(contentLayout.height, contentLayout.measuredHeight)
            with(animator) {
                duration = 250
                addUpdateListener(ExpandUpdateListener(this@SimpleExpandableLinearLayout))
                addListener(ExpandAnimatorListener(this@SimpleExpandableLinearLayout))
                start()
            }
        } else {
            if (animating) {
                return
            }
            animating = true
            ValueAnimator.ofInt(contentLayout.height, collapsedHeight).apply {
                duration = 250
                addUpdateListener(CollapseUpdateListener(this@SimpleExpandableLinearLayout))
                addListener(CollapseAnimatorListener(this@SimpleExpandableLinearLayout))
                start()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // findViewById searches this layout's own tree, so the id must belong to a descendant.
        contentLayout = findViewById(contentLayoutId)
    }

    interface OnExpandChangeListener {
        fun onExpandChanged(expanded: Boolean)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (animating) {
            contentLayout.layoutParams.height = expandedHeight
        } else {
            contentLayout.layoutParams.height = if (wrapContent) LayoutParams.WRAP_CONTENT else collapsedHeight
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
