/*
 * Clips a content child to a fixed height and lets a toggle button animate it open or shut. Both
 * children are found by ids from XML attributes once inflation finishes. onMeasure then measures
 * the content at full height to get expandedHeight and decides whether collapsing applies at all,
 * showing or hiding the toggle. A click animates the content height toward expandedHeight or
 * collapseHeight, and only when the animation ends does it flip expanded, swap the icon and notify
 * the listener. The needsMeasure flag limits that extra measuring work to after inflation,
 * configuration changes and real changes of expanded or collapseHeight.
 */
package com.dalberio.library.design.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.renrinex.R

class ExpandableLinearLayout constructor(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs, 0) {

    interface OnExpandChangeListener {
        fun onExpandChanged(expanded: Boolean)
    }

    /**
     * Writes made while an animation runs are dropped, so during that time the animator's end
     * callback is the only writer; a real change marks the content for re-measuring.
     */
    var expanded = false
        set(value) {
            if (animating) return

            if (field != value) {
                field = value
                needsMeasure = true
                requestLayout()
            }
        }

    /**
     * Height in pixels the content is clipped to when collapsed; a value of 0 or less makes
     * onMeasure show the content in full and hide the toggle.
     */
    var collapseHeight = 0
        set(value) {
            if (animating) return

            if (field != value) {
                field = value
                needsMeasure = true
                requestLayout()
            }
        }
    private var contentLayoutId = 0
    private var toggleButtonId = 0

    private lateinit var contentLayout: ViewGroup
    private lateinit var toggleButton: ImageButton

    /**
     * Full wrapped height of the content from the last flagged measure pass; the expand animation
     * targets it.
     */
    private var expandedHeight: Int = 0
    var onExpandChangeListener: OnExpandChangeListener? = null
    private var needsMeasure: Boolean = false
    /**
     * True from a click until the animator's end callback; while set, clicks and both setters are
     * ignored.
     */
    private var animating: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableLinearLayout
        )
        expanded = typedArray.getBoolean(R.styleable.ExpandableLinearLayout_expandableExpanded, false)
        collapseHeight =
            typedArray.getDimensionPixelSize(R.styleable.ExpandableLinearLayout_expandableCollapseHeight, 0)
        contentLayoutId =
            typedArray.getResourceId(R.styleable.ExpandableLinearLayout_expandableContentLayoutId, -1)
        toggleButtonId =
            typedArray.getResourceId(R.styleable.ExpandableLinearLayout_expandableToggleButtonId, -1)
        typedArray.recycle()
        // A missing attribute yields -1, and require then throws IllegalArgumentException, so both
        // ids must be set in XML.
        require(!(contentLayoutId == -1 || toggleButtonId == -1)) { "Have to set contentLayoutId and toggleButtonId" }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A new configuration can change the content's width and so its wrapped height, so the
        // next measure pass recomputes expandedHeight.
        needsMeasure = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Children exist only after inflation, so the lateinit views are resolved here, and
        // onMeasure depends on this having run.
        contentLayout = findViewById(contentLayoutId)
        toggleButton = findViewById(toggleButtonId)

        toggleButton.setOnClickListener {
            if (!expanded) {
                if (animating) {
                    return@setOnClickListener
                }

                animating = true
                // Starts from the current rendered height, and expandedHeight comes from the last
                // flagged measure pass.
                val va = ValueAnimator.ofInt(contentLayout.height, expandedHeight)
                va.duration = 250
                // Each frame writes the animated value into the layout params and requests layout,
                // so the content resizes frame by frame.
                va.addUpdateListener { updatedAnimation ->
                    contentLayout.layoutParams.height = updatedAnimation.animatedValue as Int
                    contentLayout.requestLayout()
                }
                va.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // animating is cleared before expanded is assigned because the setter
                        // ignores writes while animating; the setter then schedules a re-measure
                        // that pins the height to expandedHeight.
                        animating = false
                        expanded = true
                        toggleButton.setImageResource(R.drawable.close_gray_2)
                        onExpandChangeListener?.onExpandChanged(true)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                va.start()
            } else {
                if (animating) {
                    return@setOnClickListener
                }

                animating = true
                val va = ValueAnimator.ofInt(contentLayout.height, collapseHeight)
                va.duration = 250
                va.addUpdateListener { updatedAnimation ->
                    contentLayout.layoutParams.height = updatedAnimation.animatedValue as Int
                    contentLayout.requestLayout()
                }
                va.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                        expanded = false
                        toggleButton.setImageResource(R.drawable.open_gray_2)
                        onExpandChangeListener?.onExpandChanged(false)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                va.start()
            }
        }

        // Forces the first onMeasure to compute heights now that contentLayout and toggleButton
        // are set.
        needsMeasure = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Outside flagged passes the content keeps whatever height the last pass or animation left
        // in its layout params.
        if (!needsMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        needsMeasure = false

        // Clears bottom padding added by an earlier non-collapsible pass so it is not counted in
        // expandedHeight.
        contentLayout.setPadding(
            contentLayout.paddingLeft, contentLayout.paddingTop,
            contentLayout.paddingRight, 0
        )
        contentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentLayout.requestLayout()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measuring with WRAP_CONTENT gives the content's natural height.
        expandedHeight = contentLayout.measuredHeight

        // Example: collapseHeight 100 with content measuring 300 gives a 100 px content and a
        // visible toggle, while content measuring 80 takes the else branch.
        if (collapseHeight >= 1 && expandedHeight > collapseHeight) {
            contentLayout.layoutParams.height =
                if (expanded) expandedHeight else collapseHeight
            contentLayout.requestLayout()

            toggleButton.setImageResource(if (expanded) R.drawable.close_gray_2 else R.drawable.open_gray_2)
            toggleButton.visibility = View.VISIBLE

            // Measures again because the content height changed after the first pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Content that already fits is shown in full, with 25.px of bottom padding and no
            // toggle.
            contentLayout.setPadding(
                contentLayout.paddingLeft, contentLayout.paddingTop,
                contentLayout.paddingRight, 25.px
            )
            toggleButton.visibility = View.GONE
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        private val TAG = ExpandableLinearLayout::class.java.simpleName
    }
}
