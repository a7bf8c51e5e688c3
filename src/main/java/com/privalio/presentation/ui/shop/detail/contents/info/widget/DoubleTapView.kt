/*
 * A touch overlay that sorts taps into single and double taps and reports each to an optional
 * listener. The constructor inflates the layout, reads the iconGravity attribute to choose the
 * icon image and which edge it is pinned to, then installs a GestureDetector through a touch
 * listener. A double tap plays a fade on the icon and notifies the listener only while available
 * is true; single taps are always reported.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.renrinex.R

import app.core.util.FadeAnimatorListener

import kotlinx.android.synthetic.main.custom_double_tab_view.view.doubleTabFeedbackView

class DoubleTapView : FrameLayout {
    /**
     * Starts false, so double taps are consumed but do nothing until a caller sets this to true.
     */
    var available = false

    var doubleTapEventListener: DoubleTapEventListener? = null

    /**
     * The only constructor, so the view must be built with an AttributeSet, as happens when it is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.custom_double_tab_view, this)

        val iconGravityResource = context.theme.obtainStyledAttributes(attrs, R.styleable.DoubleTapView, 0, 0)
        val layoutIconGravity = iconGravityResource.getInteger(R.styleable.DoubleTapView_iconGravity, 0)
        val iconView = doubleTabFeedbackView
        // Gravity 0 shows the rewind icon at the start, any other value the forward icon at the end
        when (layoutIconGravity) {
            LEFT -> {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_fast_rewind))
                // The cast assumes the inflated icon sits inside a ConstraintLayout; any other
                // parent would throw ClassCastException here.
                val params = iconView.layoutParams as ConstraintLayout.LayoutParams
                params.startToStart = ConstraintSet.PARENT_ID
                // The opposite edge is unset so that the icon is held to the start alone instead
                // of being centred between both edges.
                params.endToEnd = ConstraintSet.UNSET
                iconView.layoutParams = params
            }
            else -> {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_fast_forward))
                val params = iconView.layoutParams as ConstraintLayout.LayoutParams
                // Mirror of the branch above: clearing startToStart leaves only the end
                // constraint, pinning the icon to the end.
                params.startToStart = ConstraintSet.UNSET
                params.endToEnd = ConstraintSet.PARENT_ID
                iconView.layoutParams = params
            }
        }

        iconView.requestLayout()

        setDoubleTap(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setDoubleTap(context: Context) {
        val gestureDetector = GestureDetector(context, GestureListener(this))

        this.setOnTouchListener(GestureTouchListener(gestureDetector))
    }

    internal class GestureListener(private val doubleTapView: DoubleTapView) : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true makes the detector report ACTION_DOWN as handled, so the view keeps
         * receiving the rest of the gesture that double-tap detection needs.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (doubleTapView.available) {
                val imageView = doubleTapView.findViewById<ImageView>(R.id.doubleTabFeedbackView)

                // Alpha goes from fully visible to fully transparent over DURATION_TIME, which is
                // 1000 ms.
                val aniFade = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f)
                aniFade.duration = DURATION_TIME
                aniFade.interpolator = AccelerateDecelerateInterpolator()
                aniFade.addListener(FadeAnimatorListener(DURATION_TIME, imageView))
                aniFade.start()

                doubleTapView.doubleTapEventListener?.onDoubleTapped()
            }

            // Returns true even when unavailable, so the second tap is still consumed rather than
            // passed on.
            return true
        }

        /**
         * GestureDetector calls this only once the double-tap timeout passes with no second tap,
         * so a double tap never also yields a single tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            doubleTapView.doubleTapEventListener?.onSingleTapped()

            return true
        }
    }

    class GestureTouchListener internal constructor(private val gestureDetector: GestureDetector) : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The touch is handled only if the detector consumed it; its result comes from the
            // GestureListener callbacks.
            return gestureDetector.onTouchEvent(event)
        }
    }

    interface DoubleTapEventListener {
        fun onDoubleTapped()
        fun onSingleTapped()
    }

    companion object {
        private const val DURATION_TIME = 1000L
        private const val LEFT = 0
    }
}
