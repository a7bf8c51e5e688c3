/*
 * A floating cart control shows a round background that can widen into a bar across its anchor or
 * parent, and shrink back to a circle. Styled attributes set the circle size, margin, logo,
 * paddings, anchor id and centre alignment when the view is built. setProductModel binds a
 * ProductModel, installs debounced click listeners and subscribes to the model's
 * expandCircleEvent, whose events shrink the bar back. The widening run is kept in
 * collapseAnimator and the shrinking run in expandAnimator; while either field is non-null, a
 * second run of that animation is refused. The view returns its own lifecycle object from
 * getLifecycle and passes ON_CREATE, ON_START, ON_STOP and ON_DESTROY to it on creation, resume,
 * attach, detach, pause and destroy.
 */
package com.lantatia.presentation.widget.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.lifecycle.LiveData

import com.renrinex.R

import com.privalio.util.DebouncedClickListener
import app.shared.core.common.event.Event
import com.lantatia.presentation.shared.product.ProductModel
import app.shared.core.util.common.extension.primitive.number.orZero
import app.shared.core.widget.cart.CartExpandAnimatorListener
import app.shared.core.widget.cart.CartFadeUpdateListener
import app.shared.core.widget.cart.CartModelAnimatorListener
import app.shared.core.widget.cart.CartWidthUpdateListener
import app.ui.databinding.BmartFloatingCartButtonBinding

import java.lang.ref.WeakReference

import o6.r.f0
import o6.r.g0
import o6.r.r
import o6.r.v
import o6.r.w
import o6.r.x

import x2.a.a.a.s0.m.o1.c
import x2.o

class BMartFloatingCartButton constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0), v, w {

    private val lifecycle = x(this)
    private val binding: BmartFloatingCartButtonBinding =
        BmartFloatingCartButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Diameter of the round background in pixels; any width above it counts as widened.
     */
    private val circleSize: Int
    /**
     * Total horizontal margin around the background: half goes on each side, so the full value is
     * subtracted from the target width when widening.
     */
    private val circleMargin: Int
    /**
     * Id of a view looked up in the parent during setup; when found, its width sets the widened
     * width.
     */
    private var anchorViewId: Int = 0
    /**
     * Held weakly so the button does not keep the anchor view alive.
     */
    private var anchorView: WeakReference<View>? = null
    /**
     * When true, the widened width is based on half the anchor or parent width.
     */
    private var alignCenter: Boolean = false

    init {
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.BMartFloatingCartButton)
        // Styleable indices are read by position: 0 size, 1 margin, 2 logo, 3 logo padding, 4
        // anchor, 5 padding, 6 alignment.
        circleSize = attrArray.getDimensionPixelSize(0, c.P(40L))
        circleMargin = attrArray.getDimensionPixelSize(1, c.P(20L))
        // Example: size 80 and margin 20 give an 80 by 80 background with 10 on every side.
        binding.circleCartBg.layoutParams = LayoutParams(circleSize, circleSize).apply {
            val margin = circleMargin / 2
            setMargins(margin, margin, margin, margin)
        }
        alignCenter = attrArray.getBoolean(6, false)
        anchorViewId = attrArray.getResourceId(4, 0)
        val logoId = attrArray.getResourceId(2, 0)
        if (logoId > 0) {
            binding.ivCart.setImageResource(logoId)
        }

        val padding = attrArray.getDimensionPixelSize(5, 0)
        val logoPadding = attrArray.getDimensionPixelSize(3, 0)
        // Minus and trash are padded on every side but the right, and plus on every side but the
        // left.
        if (padding > 0) {
            binding.ivMinus.setPadding(padding, padding, 0, padding)
            binding.ivTrash.setPadding(padding, padding, 0, padding)
            binding.ivPlus.setPadding(0, padding, padding, padding)
        }
        if (logoPadding > 0) {
            // Beyond logoPadding, the logo gets one extra c.P(1) on the left and right and two on
            // top.
            binding.ivCart.setPadding(logoPadding + c.P(1), c.P(1) * 2 + logoPadding, logoPadding + c.P(1), logoPadding)
        }

        // Recycle only after every attribute has been read; the typed array must not be used
        // afterwards.
        attrArray.recycle()

        lifecycle.f(r.a.ON_CREATE)
    }

    private var expandAnimator: AnimatorSet? = null
    private var collapseAnimator: AnimatorSet? = null
    private var cartLiveData: LiveData<Event<o>>? = null

    /**
     * Passes ON_START and tries to observe again, subject to the check inside observeCart.
     */
    @g0(r.a.ON_RESUME)
    private fun onResume() {
        lifecycle.f(r.a.ON_START)
        observeCart()
    }

    /**
     * Cancels and nulls both animators so the non-null guards in the click listener and in
     * expandCircle do not stay set after a paused run.
     */
    @g0(r.a.ON_PAUSE)
    private fun onPause() {
        cartLiveData?.k(this)
        collapseAnimator?.cancel()
        collapseAnimator = null
        expandAnimator?.cancel()
        expandAnimator = null
        lifecycle.f(r.a.ON_STOP)
    }

    @g0(r.a.ON_DESTROY)
    private fun onDestroy() {
        cartLiveData?.k(this)
        cartLiveData = null
        lifecycle.f(r.a.ON_DESTROY)
    }

    /**
     * A null model is ignored; the enabled state is applied even when skipCartSetup is set, but
     * binding and listeners are then left as they were.
     */
    fun setProductModel(model: ProductModel?) {
        model?.let {
            setEnabled(it.enabled)
            if (!it.skipCartSetup) {
                binding.setModel(it)
                setup(it)
            }
        }
    }

    private fun setup(model: ProductModel) {

        // A bar still widened from an earlier model is shrunk back to a circle before rebinding.
        if (isCircleExpanded()) {
            expandCircle()
        }

        // The anchor is searched only among the parent's descendants; if it is not found, the
        // lookup runs again on the next setup.
        if (anchorView == null && anchorViewId != 0) {

            (parent as? View)?.findViewById<View>(anchorViewId)?.let {
                anchorView = WeakReference(it)
            }
        }

        setOnClickListener(
            ExpandClickListener(
                time = 300,
                duration = 0,
                button = this,
                model = model
            )
        )
        binding.ivTrash.setOnClickListener(
            ClearClickListener(
                time = 300,
                duration = 0,
                button = this,
                model = model
            )
        )
        // The previous model's live data is handed to k before being replaced, so observeCart
        // works on the new model's expandCircleEvent.
        cartLiveData?.k(this)
        cartLiveData = null
        cartLiveData = model.expandCircleEvent

        observeCart()

        // Attach and detach pass ON_START and ON_STOP, and reattachment tries observing again.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                lifecycle.f(r.a.ON_STOP)
            }

            override fun onViewAttachedToWindow(v: View) {
                lifecycle.f(r.a.ON_START)
                observeCart()
            }
        })
    }

    /**
     * Widens the background to the target width on click; when it is already at exactly that
     * width, the click is reported to the model instead.
     */
    private class ExpandClickListener(
        time: Int,
        duration: Int,
        private val button: BMartFloatingCartButton,
        private val model: ProductModel
    ) : DebouncedClickListener(time, duration) {

        override fun onSingleClick(v: View) {
            if (model.isCartClickBlocked()) return

            // The click event is sent before the running-animation check, so it fires even while a
            // widen run is in progress.
            model.cartClickEvent.call()
            if (button.collapseAnimator != null) return
            // Uses the anchor width first, then the parent width, then zero. Example: width 400
            // with alignCenter and circleMargin 20 gives 400 / 2 - 20 = 180.
            val displayWidth = button.anchorView?.get()?.width
                ?: (button.parent as? View)?.width.orZero()
            val buttonWidth = when {
                button.alignCenter -> displayWidth / 2
                else -> displayWidth
            } - button.circleMargin
            when {
                // Exact equality decides; a width left short by a cancelled run is animated again
                // on the next click.
                button.binding.circleCartBg.width == buttonWidth -> {
                    model.onCartExpandedClick()
                }
                else -> {
                    // Start an animator to change the button to rectangle
                    ValueAnimator.ofInt(button.binding.circleCartBg.width, buttonWidth).apply {
                        duration = 200

                        addListener(CartExpandAnimatorListener(button, model))
                        addListener(CartModelAnimatorListener(button, model))
                        addUpdateListener(CartWidthUpdateListener(button, model))
                    }.let { animator ->
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 200

                            addUpdateListener(CartFadeUpdateListener(button))
                        }.let { animator1 ->

                            AnimatorSet().apply {
                                interpolator = DecelerateInterpolator()
                                // Width and fade run together for 200 ms with deceleration; the
                                // shared listener classes get the button and the model.
                                playTogether(animator, animator1)
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {
                                    }

                                    override fun onAnimationEnd(animator: Animator) {
                                        // Clearing the field on end lets the next click widen again.
                                        button.collapseAnimator = null
                                    }

                                    override fun onAnimationCancel(animator: Animator) {
                                    }

                                    override fun onAnimationStart(animator: Animator) {
                                    }

                                })
                                start()
                            }.let {

                                // Stored after start and kept until the set ends or onPause clears
                                // it, which blocks repeat widening.
                                button.collapseAnimator = it
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On trash click, reports to the model and then shrinks the bar back to a circle.
     */
    private class ClearClickListener(
        time: Int,
        duration: Int,
        private val button: BMartFloatingCartButton,
        private val model: ProductModel
    ) : DebouncedClickListener(time, duration) {

        override fun onSingleClick(v: View) {
            model.trashClickEvent.call()
            button.expandCircle()
        }
    }

    /**
     * Shrinks the background back to circleSize over 200 ms; does nothing while a shrink is
     * running or when the width is already circleSize or less.
     */
    fun expandCircle() {
        when {
            expandAnimator != null -> {

            }
            isCircleExpanded() -> {
                ValueAnimator.ofInt(binding.circleCartBg.width, circleSize).apply {
                    duration = 200

                    // Each frame writes the animated width into the existing layout params and
                    // requests layout so the new width is measured.
                    addUpdateListener { animator ->
                        binding.circleCartBg.layoutParams.apply {
                            width = animator.animatedValue as Int
                        }
                        binding.circleCartBg.requestLayout()
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            expandAnimator = null
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {
                        }

                    })
                }.let { animator ->
                    AnimatorSet().apply {
                        interpolator = DecelerateInterpolator()
                        play(animator)
                        start()
                    }.let {

                        expandAnimator = it
                    }
                }
            }
        }
    }

    /**
     * Before the first layout the width is 0, so this returns false.
     */
    fun isCircleExpanded(): Boolean {
        return binding.circleCartBg.width > circleSize
    }

    fun observeCart() {
        // Only observe while the live data has no observers yet
        cartLiveData?.takeIf { it.b_4.d <= 0 }?.f(this, CartObserver<o>(true, this))
    }

    override fun getLifecycle(): r = lifecycle

    /**
     * Shrinks the bar only when an event's getContentIfNotHandled gives a non-null result; null
     * events are ignored.
     */
    private class CartObserver<T>(value: Boolean, private val button: BMartFloatingCartButton) : f0<Event<o>> {

        override fun d(event: Event<o>?) {
            event?.getContentIfNotHandled()?.let {
                button.expandCircle()
            }
        }
    }
}
