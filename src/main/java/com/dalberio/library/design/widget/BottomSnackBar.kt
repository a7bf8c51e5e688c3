/*
 * A bottom-anchored message bar that switches between an expanded layout (a title and content pair
 * or one large text, plus a decoration area) and a collapsed layout (a small text plus an action
 * button). show() and dismiss() slide and fade the binding root in and out. They animate only when
 * no spoken-feedback accessibility service is enabled; otherwise they jump straight to the end
 * state. collapse() and expand() swap the two visibility groups, crossfading them while showing.
 * updateBackgroundHeight() then resizes backgroundView to the height of the visible text. The
 * showing, collapsed, singleLargeContent and hasBigActionButton flags are shared by all of these
 * paths, and resetToHidden() returns the bar to the hidden, expanded state.
 */
package com.dalberio.library.design.widget

import android.accessibilityservice.AccessibilityServiceInfo
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.renrinex.library.design.databinding.ViewSnackbarBinding
import com.renrinex.library.design.widget.ActionButtonClickListener
import com.renrinex.library.design.widget.AutoHideRunnable
import com.renrinex.library.design.widget.ContentOutlineProvider
import com.renrinex.library.design.widget.HideAnimatorListener
import com.renrinex.library.design.widget.HideEndAction
import com.renrinex.library.design.widget.InitialLayoutListener
import com.renrinex.library.design.widget.NoOpClickListener
import com.renrinex.library.design.widget.ShowAnimatorListener
import com.renrinex.library.design.widget.ShowLayoutListener


class BottomSnackBar(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated with attachToRoot true, so the binding root becomes this layout's child.
     */
    private val binding = ViewSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    private val marginPx = 30.dp

    /**
     * Queried on every read of isAccessibilityDisabled, so animation choices follow the services
     * enabled at call time.
     */
    private val accessibilityManager: AccessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    var showing: Boolean = false
        private set

    var collapsed: Boolean = false
        private set

    /**
     * Measured from laid-out child positions. Collapsed uses the small text alone, single-large
     * uses its one view, and otherwise the span runs from the title's top to the content's bottom
     * (title top 10, content bottom 90 gives 80). The result is 0 before layout, which
     * updateBackgroundHeight treats as not yet measured.
     */
    private val backgroundViewHeight: Int
        get() = if (collapsed) with(binding.smallContentTextView) { bottom - top } else
            if (singleLargeContent) with(binding.singleLargeContentTextView) { bottom - top } else with(binding.largeContentTextView) { bottom - binding.largeTitleTextView.top }

    /**
     * A null callback still installs a wrapper listener on touchView, which then does nothing on
     * click.
     */
    var onSnackBarClickListener: (() -> Unit)? = null
        set(callback) {
            field = callback
            binding.touchView.setOnClickListener(ClickCallbackListener(callback))
        }

    /**
     * For a null callback, callback?.run yields null, so the button's click listener is cleared.
     */
    var onActionButtonClickListener: ((View) -> Unit)? = null
        set(callback) {
            field = callback
            binding.actionButton.setOnClickListener(callback?.run(::ActionButtonClickListener))
        }

    var onHideComplete: (() -> Unit)? = null

    private var heightAnimator: ValueAnimator? = null

    private val hideRunnable = AutoHideRunnable(this)

    /**
     * When true, setActionVisibility never touches the button, so it stays visible in both states.
     */
    var hasBigActionButton = false
        set(value) {
            field = value
            binding.actionButton.isVisible = value
        }

    /**
     * Read by setContentVisibility, expand() and backgroundViewHeight, so set it before expanding
     * or measuring.
     */
    var singleLargeContent: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.largeTitleTextView.isVisible = false
                binding.largeContentTextView.isVisible = false
                binding.singleLargeContentTextView.isVisible = true
            } else {
                binding.largeTitleTextView.isVisible = true
                binding.largeContentTextView.isVisible = true
                binding.singleLargeContentTextView.isVisible = false
            }
        }

    /**
     * Starts hidden and expanded. If the root is already laid out, it is pushed down by its
     * measured height; otherwise the offset waits for the first layout pass through
     * InitialLayoutListener.
     */
    init {
        setClipChildren(false)
        resetToHidden()
        binding.largeDecoLayout.apply {
            clipToOutline = true
            outlineProvider = ContentOutlineProvider(this@BottomSnackBar)
        }
        setOnClickListener(NoOpClickListener)
        binding.root.apply {
            if (isLaidOut && !isLayoutRequested) {
                if (!showing) {
                    translationY = measuredHeight.toFloat()
                }
            } else {
                addOnLayoutChangeListener(InitialLayoutListener(this@BottomSnackBar))
            }
        }
    }

    fun setLargeTitleText(title: CharSequence, @DrawableRes iconRes: Int? = null) {
        binding.singleLargeContentTextView.text = title
    }

    /**
     * A hidden view is first made visible at alpha 0 so the fade starts from transparent; an
     * already visible view fades from its current alpha. The running animation is cancelled first
     * so two fades on one view don't overlap. The block adds extras such as a start delay.
     */
    fun fadeInView(view: View, block: ViewPropertyAnimator.() -> Unit) {
        if (!view.isVisible) {
            view.alpha = 0f
            view.isVisible = true
        }

        view.animate().cancel()
        view.animate().alpha(1f).block()
    }

    /**
     * The end action is built around the faded view and runs only if this fade completes.
     */
    fun fadeOut(view: View, block: ViewPropertyAnimator.() -> Unit = {}) {
        view.animate().cancel()
        view.animate().alpha(0f).withEndAction(HideEndAction(view)).block()
    }

    /**
     * A repeated call returns at once. When animating, the one-shot layout listener is added
     * before the visibility changes below, so the height animation runs after the relayout those
     * changes cause and sees the new text positions. The non-animated branch still waits for that
     * layout, then sets the height directly.
     */
    fun collapse() {
        if (collapsed) return

        collapsed = true

        if (showing && isAccessibilityDisabled) {
            fadeOut(binding.largeContentTextView)
            fadeOut(binding.largeTitleTextView)
            fadeOut(binding.singleLargeContentTextView)
            fadeInView(binding.smallContentTextView, StartDelayAction.smallTextDelay)
            fadeInView(binding.actionButton, StartDelayAction.actionDelay)
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    updateBackgroundHeight(animate = true)
                }
            })
            setContentVisibility(false)
            setActionVisibility(true)
        } else {
            setContentVisibility(false)
            setActionVisibility(true)
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    updateBackgroundHeight(animate = false)
                }
            })
        }
    }

    /**
     * Does nothing unless collapsed. The action button fades out only when it is not the big
     * button. The height update reads the current child positions right away instead of waiting
     * for a layout pass.
     */
    fun expand() {
        if (!collapsed) {
            return
        }

        collapsed = false
        if (showing && isAccessibilityDisabled) {
            fadeOut(binding.smallContentTextView)
            if (!hasBigActionButton) {
                fadeOut(binding.actionButton)
            }

            if (singleLargeContent) {
                fadeInView(binding.singleLargeContentTextView, StartDelayStepAction.smallContentDelay)
            } else {
                fadeInView(binding.largeContentTextView, StartDelayStepAction.largeContentDelay)
                fadeInView(binding.largeTitleTextView, StartDelayStepAction.largeTitleDelay)
            }

            fadeInView(binding.largeDecoLayout, StartDelayStepAction.decoDelay)
        }

        setContentVisibility(true)
        setActionVisibility(false)
        updateBackgroundHeight(animate = showing && isAccessibilityDisabled)
    }

    /**
     * Cancels any pending auto-hide first. The guard skips work when the root is already at alpha
     * 0.6, offset by its full height and not visible. The animated path slides down by the height
     * and hands completion to HideAnimatorListener. The immediate path resets the view and calls
     * onHideComplete synchronously.
     */
    fun dismiss() {
        removeCallbacks(hideRunnable)
        showing = false

        with(binding.root) {
            if (alpha != 0.6f || translationY != height.toFloat() || isVisible) {
                if (isAccessibilityDisabled) {
                    animate().translationYBy(height.toFloat()).alpha(0.6f).setInterpolator(DecelerateInterpolator()).setDuration(ANIMATION_DURATION).setListener(HideAnimatorListener(this@BottomSnackBar))
                } else {
                    resetToHidden()
                    onHideComplete?.invoke()
                }
                updateBackgroundHeight(animate = false)
            }
        }
    }

    /**
     * false hides the decoration layout and all three large text views; true shows either the
     * single view or the title and content pair.
     */
    fun setContentVisibility(isVisible: Boolean) {
        binding.largeDecoLayout.isVisible = isVisible
        if (isVisible) {
            if (singleLargeContent) {
                binding.singleLargeContentTextView.visibility = View.VISIBLE
                binding.largeTitleTextView.visibility = View.GONE
                binding.largeContentTextView.visibility = View.GONE
            } else {
                binding.singleLargeContentTextView.visibility = View.GONE
                binding.largeTitleTextView.visibility = View.VISIBLE
                binding.largeContentTextView.visibility = View.VISIBLE
            }
        } else {
            binding.singleLargeContentTextView.visibility = View.GONE
            binding.largeTitleTextView.visibility = View.GONE
            binding.largeContentTextView.visibility = View.GONE
        }
    }

    /**
     * children is a sequence, so first() throws NoSuchElementException if no decoration view has
     * been set.
     */
    val largeDecoView: View
        get() = binding.largeDecoLayout.children.first()

    /**
     * True only when the returned list is non-null and empty; a null list counts as enabled and
     * disables animation.
     */
    val isAccessibilityDisabled: Boolean
        get() = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)?.isEmpty() == true

    /**
     * Drops the pending auto-hide so it cannot run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * The icon goes at the end side; a null iconRes or a drawable that can't be resolved leaves
     * the current compound drawables unchanged.
     */
    fun setTitle(title: CharSequence, @DrawableRes iconRes: Int? = null) {
        binding.largeTitleTextView.text = title
        iconRes?.let {
            ContextCompat.getDrawable(context, it)?.let { drawable ->
                binding.largeTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }
        }
    }

    fun setCollapsedText(content: CharSequence, @DrawableRes iconRes: Int? = null) {
        binding.smallContentTextView.text = content
        iconRes?.let {
            ContextCompat.getDrawable(context, it)?.let { drawable ->
                binding.smallContentTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }
        }
    }

    /**
     * The offset uses the root's current height, which is 0 before layout; that is why init and
     * show also handle the not-yet-laid-out case.
     */
    fun resetToHidden() {
        with(binding.root) {
            isVisible = false
            alpha = 0.6f
            translationY = height.toFloat()
        }
        collapsed = false
        setContentVisibility(true)
        setActionVisibility(false)
    }

    /**
     * The small text always follows the flag, while the button follows it only when it is not the
     * big button.
     */
    fun setActionVisibility(isVisible: Boolean) {
        if (!hasBigActionButton) {
            binding.actionButton.isVisible = isVisible
        }
        binding.smallContentTextView.isVisible = isVisible
    }

    fun setActionButton(@DrawableRes drawableRes: Int) {
        binding.actionButton.setImageResource(drawableRes)
    }

    fun setActionButton(drawable: Drawable) {
        binding.actionButton.setImageDrawable(drawable)
    }

    fun setActionButtonContentDescription(@StringRes stringRes: Int) {
        binding.actionButton.contentDescription = context.getString(stringRes)
    }

    /**
     * An empty description also marks the button as not important for accessibility, so screen
     * readers skip it.
     */
    fun setActionButtonContentDescription(contentDescription: String) {
        with(binding.actionButton) {
            importantForAccessibility = if (contentDescription.isNotEmpty()) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
            this.contentDescription = contentDescription
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it can't read; "#FF0000" is
     * accepted.
     */
    fun setBackgroundTint(colorCodeString: String) {
        binding.backgroundView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorCodeString))
    }

    fun setCollapsedContentContentDescription(contentDescription: String) {
        binding.smallContentTextView.contentDescription = contentDescription
    }

    fun setContent(content: CharSequence) {
        binding.largeContentTextView.text = content
    }

    /**
     * Returns early when already fully shown. GONE becomes INVISIBLE so the root takes part in
     * layout while still hidden. Once laid out, the root slides from its current offset to 0;
     * otherwise ShowLayoutListener defers the work until layout.
     */
    fun show() {
        showing = true
        binding.root.apply {
            if (alpha == 1f && translationY == 0f && isVisible) {
                return
            }
            if (visibility == View.GONE) {
                visibility = View.INVISIBLE
            }
            if (isLaidOut && !isLayoutRequested) {
                isVisible = true
                if (isAccessibilityDisabled) {
                    animate().setDuration(ANIMATION_DURATION).setInterpolator(AccelerateInterpolator()).translationY(0f).alpha(1f).setListener(ShowAnimatorListener(this))
                } else {
                    translationY = 0f
                    alpha = 1f
                }
                updateBackgroundHeight(animate = false)
            } else {
                addOnLayoutChangeListener(ShowLayoutListener(this@BottomSnackBar))
            }
        }
    }

    /**
     * A zero height while showing schedules a one-shot pre-draw retry, which recurses only if a
     * real height exists by then. This call still goes on and applies 0.
     */
    fun updateBackgroundHeight(animate: Boolean) {
        val height = backgroundViewHeight
        if (showing && height == 0) {
            // Content is not measured yet; retry before the next draw
            doOnPreDraw {
                if (backgroundViewHeight > 0) {
                    updateBackgroundHeight(animate)
                }
            }
        }
        // A previous height animation is cancelled so only one drives the layout params. The new
        // one runs from the view's current height to the target, for example 120 down to 60,
        // writing each frame's value.
        if (animate) {
            heightAnimator?.cancel()
            ValueAnimator.ofInt(binding.backgroundView.height, height).apply {
                addUpdateListener { animation ->
                    binding.backgroundView.updateLayoutParams {
                        this.height = animation.animatedValue as Int
                    }
                }
                start()
            }.also {
                heightAnimator = it
            }
        } else {
            binding.backgroundView.updateLayoutParams {
                this.height = height
            }
        }
    }

    /**
     * The decoration layout is passed as parent for layout params only, with attach false, so
     * setLargeDecoView alone adds the view.
     */
    fun inflateLargeDecoView(@LayoutRes layoutRes: Int): View {
        return setLargeDecoView(LayoutInflater.from(context).inflate(layoutRes, binding.largeDecoLayout, false))
    }

    /**
     * Clears the previous decoration first, so largeDecoView returns this view.
     */
    fun <T : View> setLargeDecoView(view: T): T {
        binding.largeDecoLayout.removeAllViewsInLayout()
        binding.largeDecoLayout.addView(view)
        return view
    }

    companion object {
        /**
         * Used only for the show and dismiss slides; the fades use the animator's default
         * duration.
         */
        private const val ANIMATION_DURATION = 300L
    }

}

/**
 * Each instance delays its fade by 50 ms; the companion holds shared instances passed as the block
 * to fadeInView.
 */
private class StartDelayAction : (ViewPropertyAnimator) -> Unit {
    override fun invoke(animator: ViewPropertyAnimator) {
        animator.startDelay = 50
    }

    companion object {
        val smallTextDelay = StartDelayAction()
        val actionDelay = StartDelayAction()
    }
}

/**
 * Same 50 ms start delay, with one shared instance for each expanded element.
 */
private class StartDelayStepAction : (ViewPropertyAnimator) -> Unit {
    override fun invoke(animator: ViewPropertyAnimator) {
        animator.startDelay = 50
    }

    companion object {
        val smallContentDelay = StartDelayStepAction()
        val largeContentDelay = StartDelayStepAction()
        val largeTitleDelay = StartDelayStepAction()
        val decoDelay = StartDelayStepAction()
    }
}

/**
 * Holds a nullable callback, so clicks do nothing when none is set.
 */
private class ClickCallbackListener(private val callback: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View) {
        callback?.invoke()
    }
}
