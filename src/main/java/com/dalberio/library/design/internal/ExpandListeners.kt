package com.dalberio.library.design.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.dalberio.library.design.widget.SimpleExpandableLinearLayout

/** Drives the layout's animated height while it expands. */
class ExpandUpdateListener(private val layout: SimpleExpandableLinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layout.expandedHeight = animation.animatedValue as Int
        layout.requestLayout()
    }
}

/** Ends the expansion: the layout rests at its full (wrap content) height. */
class ExpandAnimatorListener(private val layout: SimpleExpandableLinearLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.animating = false
        layout.wrapContent = true
        layout.requestLayout()
        layout.onExpandChangeListener?.onExpandChanged(true)
    }
}

/** Drives the layout's animated height while it collapses. */
class CollapseUpdateListener(private val layout: SimpleExpandableLinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layout.expandedHeight = animation.animatedValue as Int
        layout.requestLayout()
    }
}

/** Ends the collapse: the layout rests at its collapsed height. */
class CollapseAnimatorListener(private val layout: SimpleExpandableLinearLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.animating = false
        layout.wrapContent = false
        layout.requestLayout()
        layout.onExpandChangeListener?.onExpandChanged(false)
    }
}
