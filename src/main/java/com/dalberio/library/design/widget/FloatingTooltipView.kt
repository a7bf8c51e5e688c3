/*
 * A FrameLayout that inflates a tooltip made of a head image, a body text view and a close button,
 * and floats it beside an anchor view inside a parent view. show() marks the view SHOWING,
 * announces its text, and on the next frame positions it and plays a grow-in animation chained to
 * a delayed fade-out; hide() plays only a short fade-out. The status field and currentAnimator are
 * shared by both paths, and every animation callback checks status before resetting it to IDLE, so
 * callbacks from a cancelled animation cannot undo a newer show or hide. anchorView and parentView
 * must be assigned before positionTooltip runs, and it reads measured sizes, so it is only called
 * from posted work.
 */
package com.dalberio.library.design.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator

import com.renrinex.R
import com.renrinex.feature.main.home.tooltip.listener.TooltipDismissListener

import kotlin.math.max
import kotlin.math.min

class FloatingTooltipView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, 0) {

    /**
     * Has no members; show() casts a non-null listener to TooltipDismissListener to clear its
     * owner's isTooltipShowing flag when the show sequence ends.
     */
    interface TooltipListener

    /**
     * resId is the drawable that setCloseButtonStyle puts into the close button.
     */
    enum class CloseButtonStyle(val resId: Int) {
        DEFAULT(R.drawable.ic_x_small),
        BOLD(R.drawable.delete_white)
    }

    /**
     * Chooses how positionTooltip aligns the body around the head: LEFT and RIGHT keep the head
     * near that edge of the body, and NONE centres the body on the anchor.
     */
    enum class HeadGravity {
        NONE, LEFT, RIGHT
    }

    /**
     * Added to the tooltip's y in positionTooltip; setAnchorMargin stores it negated when reverse
     * is set, so a positive margin always moves the tooltip away from the anchor.
     */
    private var anchorMargin = 0

    /**
     * Smallest gap, in pixels, that positioning tries to keep between the tooltip's right edge and
     * parentView's right edge.
     */
    var minRightSpace = 0

    var headGravity = HeadGravity.NONE

    /**
     * SHOW_CANCELLED and HIDE_CANCELLED record a cancelled animation, so the end callback that
     * Android runs right after a cancel still resets the view to IDLE.
     */
    enum class Status2 {
        IDLE, SHOWING, HIDING, SHOW_CANCELLED, HIDE_CANCELLED
    }

    /**
     * 닫기 버튼의 margin 을 변경하는 메소드.
     */
    fun setCloseButtonMargins(left: Int, top: Int, right: Int, bottom: Int) {
        findViewById<ImageView>(R.id.closeButton).apply {
            // Assumes the layout gives the close button MarginLayoutParams; reassigning
            // layoutParams requests a new layout so the margins take effect.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(left, top, right, bottom)
            layoutParams = params
        }
    }

    /**
     * 닫기 버튼의 padding 을 변경하는 메소드.
     */
    fun setCloseButtonPadding(left: Int, top: Int, right: Int, bottom: Int) {
        findViewById<ImageView>(R.id.closeButton).apply {
            setPadding(left, top, right, bottom)
        }
    }

    /**
     * The requested body padding is cached so the end padding can switch between the stored value
     * and closeButtonWidth, depending on whether the close button is visible; init seeds it from
     * the inflated layout.
     */
    private var bodyPaddingStart = 0
    private var bodyPaddingEnd = 0
    private var bodyPaddingTop = 0
    private var bodyPaddingBottom =0
    /**
     * Used as the body's end padding while the close button is visible, so the text does not run
     * under it; it stays 0 until setCloseButtonStyle runs.
     */
    private var closeButtonWidth = 0

    /**
     * In normal mode the body and close button start this many pixels above the bottom of the
     * head, so they overlap it; in reverse mode it is their y directly.
     */
    var bodyOffsetY = 0

    /**
     * 닫기 버튼의 width 를 결정하고 body view 의 padding 을 설정하는 메소드.
     */
    private fun setCloseButtonWidth(value: Int) {
        closeButtonWidth = value
        // Re-applies the cached padding so a new width takes effect at once if the button is
        // already visible.
        setBodyPadding(bodyPaddingStart, bodyPaddingTop, bodyPaddingEnd, bodyPaddingBottom)
    }

    fun setBodyPadding(left: Int, top: Int, right: Int, bottom: Int) {
        bodyPaddingStart = left
        bodyPaddingTop = top
        bodyPaddingEnd = right
        bodyPaddingBottom = bottom
        // With the button visible, the requested right value is stored but not used:
        // setBodyPadding(16, 8, 16, 8) after a BOLD style puts 43.dp on the right instead.
        if (findViewById<ImageView>(R.id.closeButton).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.bodyTextView).setPadding(left, top, closeButtonWidth, bottom)
        } else {
            findViewById<TextView>(R.id.bodyTextView).setPadding(left, top, right, bottom)
        }
    }

    /** The body text's padding, as the shop page names it (same as [setBodyPadding]). */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) = setBodyPadding(left, top, right, bottom)

    fun setCloseButtonListener(listener: View.OnClickListener?) {

        // Switches the end padding to closeButtonWidth before the button appears, so the style
        // should be set first if a nonzero width is wanted.
        findViewById<TextView>(R.id.bodyTextView).setPadding(bodyPaddingStart, bodyPaddingTop, closeButtonWidth, bodyPaddingBottom)
        findViewById<ImageView>(R.id.closeButton).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.closeButton).setOnClickListener(listener)
    }

    fun setCloseButtonStyle(closeButtonStyle: CloseButtonStyle?) {
        // Both null and DEFAULT take the default branch.
        if(closeButtonStyle == CloseButtonStyle.BOLD) {
            setCloseButtonImageResource(CloseButtonStyle.BOLD.resId)
            setCloseButtonPadding(4.dp, 0, 15.dp, 0)
            setCloseButtonMargins(0,0,0,0)
            setCloseButtonWidth(43.dp)
        }
        else {
            setCloseButtonImageResource(CloseButtonStyle.DEFAULT.resId)
            setCloseButtonPadding(0, 1.dp, 1.dp, 2.dp)
            setCloseButtonMargins(12.dp, 12.dp, 12.dp, 12.dp)
            setCloseButtonWidth(30.dp)
        }
    }

    private fun setCloseButtonImageResource(resId: Int) {
        findViewById<ImageView>(R.id.closeButton).setImageResource(resId)
    }

    private fun setHeadCenterX(x: Int) {
        val headImageView = findViewById<ImageView>(R.id.headImageView)
        // x is in the tooltip's own coordinates; half the head width is subtracted so the head's
        // centre lands on x, e.g. x = 100 with a 24 px wide head gives 88.
        val nextX = x - headImageView.measuredWidth /  2
        findViewById<ImageView>(R.id.headImageView).x = nextX.toFloat()
    }

    /**
     * value matches the integers of the tooltipTextGravity attribute; init maps unknown values to
     * NO, which setTooltipTextGravity turns into no gravity flags.
     */
    enum class Gravity(val value: Int) {
        NO(0), LEFT(1), CENTER(2), RIGHT(3);

        companion object
    }

    var status = Status2.IDLE
        private set
    /**
     * The animator set most recently started by show() or hide(); clearAnimation cancels it.
     */
    private var currentAnimator: Animator? = null
    /**
     * Delay in ms that the fully grown tooltip stays before the timed fade-out; it is read when
     * the posted work in show() runs.
     */
    var duration = 2000L
    var minLeftSpace = 0
    /**
     * In LEFT and RIGHT head modes, how far the body reaches past the head on that side.
     */
    var headHorizontalPadding = 17.dp
    /**
     * When true the tooltip sits above the anchor with the head flipped below the body.
     */
    var reverse = false

    fun setAnchorMargin(margin: Int) {
        // reverse is read at call time, so set reverse before the margin; changing it later does
        // not re-sign the stored value.
        anchorMargin = if(!reverse) {
            margin
        } else {
            -margin
        }
    }

    fun getAnchorMargin() = anchorMargin

    init {
        // Must come first, because every findViewById below depends on the inflated children.
        LayoutInflater.from(getContext()).inflate(
            R.layout.view_floating_tooltip, this
        )

        attrs?.apply {
            val a = context.obtainStyledAttributes(this, R.styleable.FloatingTooltipView)
            a.apply {
                if (hasValue(R.styleable.FloatingTooltipView_android_text)) {
                    setTooltipText(getString(R.styleable.FloatingTooltipView_android_text))
                }
                if (hasValue(R.styleable.FloatingTooltipView_android_textSize)) {
                    findViewById<TextView>(R.id.bodyTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.FloatingTooltipView_android_textSize, 0f))
                }
                if (hasValue(R.styleable.FloatingTooltipView_android_textStyle)) {
                    getInt(R.styleable.FloatingTooltipView_android_textStyle, 0).let {
                        // Only styles from Typeface.NORMAL to Typeface.ITALIC (0 to 2) are
                        // applied; BOLD_ITALIC (3) is ignored.
                        if (it in Typeface.NORMAL..Typeface.ITALIC) {
                            findViewById<TextView>(R.id.bodyTextView).let { bodyTextView ->
                                bodyTextView.setTypeface(bodyTextView.typeface, it)
                            }
                        }
                    }
                }
                // Always applied, even without the attribute, so black replaces any colour from
                // the layout when none is given.
                setTooltipTextColor(getColor(R.styleable.FloatingTooltipView_android_textColor, Color.BLACK))
                // Defaults to LEFT when the attribute is absent.
                with(getInt(R.styleable.FloatingTooltipView_tooltipTextGravity, Gravity.LEFT.value)) {
                    setTooltipTextGravity(
                        when (this) {
                            Gravity.LEFT.value -> Gravity.LEFT
                            Gravity.RIGHT.value -> Gravity.RIGHT
                            Gravity.CENTER.value -> Gravity.CENTER
                            else -> Gravity.NO
                        }
                    )
                }
                if (hasValue(R.styleable.FloatingTooltipView_tooltipHeadImage)) {
                    findViewById<ImageView>(R.id.headImageView).setImageResource(getResourceId(R.styleable.FloatingTooltipView_tooltipHeadImage, 0))
                }

                if (hasValue(R.styleable.FloatingTooltipView_tooltipBodyBackground)) {
                    findViewById<TextView>(R.id.bodyTextView).setBackgroundResource(getResourceId(R.styleable.FloatingTooltipView_tooltipBodyBackground, 0))
                }
            }
            a.recycle()
        }

        // A tap anywhere on the tooltip starts the fade-out; hide() does nothing unless the view
        // is SHOWING.
        setOnClickListener { hide() }

        // Read after the attributes are applied, so the cache holds the layout's own padding as
        // the base for later padding changes.
        findViewById<TextView>(R.id.bodyTextView).let {
            bodyPaddingStart = it.paddingStart
            bodyPaddingEnd = it.paddingEnd
            bodyPaddingTop = it.paddingTop
            bodyPaddingBottom = it.paddingBottom
        }
    }

    fun setTooltipTextColor(color: Int) {
        findViewById<TextView>(R.id.bodyTextView).setTextColor(color)
    }

    @SuppressLint("RtlHardcoded")
    fun setTooltipTextGravity(tooltipTextGravity: Gravity?) {
        findViewById<TextView>(R.id.bodyTextView).gravity = when (tooltipTextGravity) {
            Gravity.LEFT -> android.view.Gravity.LEFT
            Gravity.CENTER -> android.view.Gravity.CENTER_HORIZONTAL
            Gravity.RIGHT -> android.view.Gravity.RIGHT
            else -> 0
        }
    }

    fun setTooltipText(text: String?) {
        findViewById<TextView>(R.id.bodyTextView).text = text
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A layout change while showing moves the tooltip again on the next frame, once the new
        // measured sizes exist.
        if (changed && status == Status2.SHOWING) {
            post { positionTooltip(this@FloatingTooltipView) }
        }
    }

    /**
     * Both must be assigned before show() or any relayout while showing, since positionTooltip
     * reads them and an unassigned lateinit throws.
     */
    lateinit var anchorView: View
    lateinit var parentView: View

    fun show(listener: FloatingTooltipView.TooltipListener?) {

        // Blank text returns without changing status or visibility, and an already showing tooltip
        // is not restarted.
        if (findViewById<TextView>(R.id.bodyTextView).text.isNullOrBlank()) return

        if (status == Status2.SHOWING) return

        // Cancelling before status changes lets the old animator's cancel and end callbacks run
        // against the old status, e.g. a running hide goes HIDE_CANCELLED then IDLE, before
        // SHOWING is set.
        clearAnimation()

        status = Status2.SHOWING
        // Starts transparent; the show animation fades up from this current alpha.
        alpha = 0f
        visibility = VISIBLE

        findViewById<TextView>(R.id.bodyTextView)?.text?.toString()?.let { message ->
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Announce the tooltip text only while TalkBack is running
            if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.className = context.javaClass.name
                event.packageName = context.packageName
                event.text.add(message)
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }

        // Deferred so the now visible view has been measured before positionTooltip and the pivot
        // read its sizes.
        post {
            positionTooltip(this)

            // The grow-in starts at half size and springs to full size with an elastic ease.
            scaleX = 0.5F
            scaleY = 0.5F

            val showAlpha = ObjectAnimator.ofFloat(this, ALPHA, alpha, 1f)
            val showScaleX = ObjectAnimator.ofFloat(this, SCALE_X, scaleX, 1f)
            showScaleX.interpolator = EasingInterpolator(Ease.ELASTIC_OUT)
            val showScaleY = ObjectAnimator.ofFloat(this, SCALE_Y, scaleY, 1f)
            showScaleY.interpolator = EasingInterpolator(Ease.ELASTIC_OUT)
            val showAnimator = AnimatorSet().apply {
                // A duration set on the AnimatorSet overrides each child's duration, so all three
                // parts last 500 ms.
                duration = 500
                playTogether(showAlpha, showScaleX, showScaleY)
            }

            val hideAlpha = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f)
            val hideScaleX = ObjectAnimator.ofFloat(this, SCALE_X, 1f, 0.5f)
            hideScaleX.interpolator = AccelerateDecelerateInterpolator()
            val hideScaleY = ObjectAnimator.ofFloat(this, SCALE_Y, 1f, 0.5f)
            hideScaleY.interpolator = AccelerateDecelerateInterpolator()
            val hideAnimator = AnimatorSet().apply {
                // With the default 2000 ms the sequence lasts 500 + 2000 + 100 = 2600 ms.
                startDelay = this@FloatingTooltipView.duration
                duration = 100
                playTogether(hideAlpha, hideScaleX, hideScaleY)
            }

            AnimatorSet().apply {
                // The fade-out only starts after the grow-in ends.
                play(showAnimator).before(hideAnimator)
                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {}

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {
                        // Visibility is restored here in case the cancel callbacks of an older
                        // animator set it to GONE after show() made the view visible.
                        visibility = VISIBLE
                    }
                })

                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        this@FloatingTooltipView.let {
                            // A HIDING status means hide() has taken over, so this callback leaves
                            // cleanup to hide()'s listener.
                            if (it.status != Status2.SHOWING && it.status != Status2.SHOW_CANCELLED) return
                            it.status = Status2.IDLE
                            visibility = GONE
                            listener?.let { l ->
                                (l as TooltipDismissListener).owner.isTooltipShowing = false
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        this@FloatingTooltipView.let {
                            // Only a SHOWING view is marked SHOW_CANCELLED, so the end callback
                            // that follows still resets it to IDLE and notifies the listener.
                            if (it.status != Status2.SHOWING) {
                                return
                            }
                            it.status = Status2.SHOW_CANCELLED
                        }
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                start()
                // Stored after start() so later clearAnimation calls can cancel this sequence.
                currentAnimator = this
            }
        }
    }

    /** Hides a showing tooltip, as the shop page names it (same as [hide]). */
    fun dismiss() = hide()

    fun hide() {

        // Only a SHOWING tooltip can be hidden; repeated calls during HIDING are ignored.
        if (status != Status2.SHOWING) {
            return
        }
        // Cancelling the show sequence here, while status is still SHOWING, runs its cancel and
        // end callbacks, which set IDLE, hide the view and clear the owner's flag before HIDING is
        // set.
        clearAnimation()

        status = Status2.HIDING
        // Starts from the current alpha and scale, so a tooltip interrupted mid grow-in fades out
        // from where it is.
        val hideAlpha = ObjectAnimator.ofFloat(this, ALPHA, alpha, 0f)
        val hideScaleX = ObjectAnimator.ofFloat(this, SCALE_X, scaleX, 0.5f)
        hideScaleX.interpolator = AccelerateDecelerateInterpolator()
        val hideScaleY = ObjectAnimator.ofFloat(this, SCALE_Y, scaleY, 0.5f)
        hideScaleY.interpolator = AccelerateDecelerateInterpolator()
        AnimatorSet().apply {
            duration = 100
            playTogether(hideAlpha, hideScaleX, hideScaleY)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    this@FloatingTooltipView.let {
                        // Only the hide animation's own states are reset, so a show() that has
                        // already taken over keeps its SHOWING status.
                        if (it.status == Status2.HIDING
                            || it.status == Status2.HIDE_CANCELLED
                        ) {
                            it.status = Status2.IDLE
                            visibility = GONE
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    this@FloatingTooltipView.let {
                        // Only a HIDING view becomes HIDE_CANCELLED, which the end callback that
                        // follows then resets to IDLE.
                        if (it.status != Status2.HIDING) {
                            return
                        }
                        it.status = Status2.HIDE_CANCELLED
                    }
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {}

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {
                    // Undoes the GONE set by the cancelled show sequence's end callback, so the
                    // fade-out is actually visible.
                    visibility = VISIBLE
                }
            })
            start()
            currentAnimator = this
        }
    }

    override fun clearAnimation() {
        // View's clearAnimation only stops view animations; the property animator set is cancelled
        // separately.
        super.clearAnimation()
        currentAnimator?.cancel()
    }

    /**
     * Works in parentView's coordinates: the anchor's screen position minus parentView's screen
     * position becomes the tooltip's x and y.
     */
    fun positionTooltip(tooltipView: FloatingTooltipView) {

        val anchorView = tooltipView.anchorView
        val parentView = tooltipView.parentView

        val parentLocation = IntArray(2)
        parentView.getLocationOnScreen(parentLocation)

        val anchorViewLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorViewLocation)

        val rectangle = Rect()
        // E.g. an anchor at screen (300, 500) in a parent at (0, 200) gives left 300 and top 300.
        rectangle.left = anchorViewLocation[0] - parentLocation[0]
        rectangle.top = anchorViewLocation[1] - parentLocation[1]
        rectangle.right = rectangle.left + anchorView.width
        rectangle.bottom = rectangle.top + anchorView.height

        val anchorCenterX = rectangle.centerX()
        val bottom = rectangle.bottom
        val top = rectangle.top

        val headImageView = tooltipView.findViewById<ImageView>(R.id.headImageView)

        when (tooltipView.headGravity) {
            HeadGravity.LEFT -> {
                // E.g. anchorCenterX 200, a 24 px head and headHorizontalPadding 40 give base 188
                // and offset 148, so the head's centre sits 52 px inside the tooltip.
                val base = 0 + anchorCenterX - headImageView.measuredWidth / 2
                val offset = base - tooltipView.headHorizontalPadding

                val firstLeftPosition = tooltipView.minLeftSpace
                val lastLeftCandidate = parentView.measuredWidth - tooltipView.minRightSpace - tooltipView.measuredWidth
                // coerceIn throws when its minimum exceeds its maximum, so the upper bound is
                // raised to minLeftSpace when the tooltip is too wide for the space.
                val lastLeftPosition = lastLeftCandidate.coerceAtLeast(tooltipView.minLeftSpace)

                val leftPosition = offset.coerceIn(firstLeftPosition, lastLeftPosition)
                tooltipView.x = leftPosition.toFloat()
                tooltipView.setHeadCenterX(anchorCenterX - leftPosition)
            }
            HeadGravity.RIGHT -> {
                // Mirrors LEFT: the tooltip's right edge lands headHorizontalPadding past the
                // head's right edge, e.g. centre 600, head 24, width 300 and padding 40 give
                // offset 352.
                val base =  anchorCenterX + (headImageView.measuredWidth / 2) - tooltipView.measuredWidth
                val offset = base + tooltipView.headHorizontalPadding

                val lastLeftPosition = parentView.measuredWidth - tooltipView.minRightSpace - tooltipView.measuredWidth
                // Lowering the lower bound keeps coerceIn's range valid; a tooltip too wide for
                // the space is pinned to lastLeftPosition, which may be below minLeftSpace.
                val firstLeftPosition = min(tooltipView.minLeftSpace, lastLeftPosition)

                val leftPosition = offset.coerceIn(firstLeftPosition, lastLeftPosition)
                tooltipView.x = leftPosition.toFloat()
                tooltipView.setHeadCenterX(anchorCenterX - leftPosition)
            }
            else -> {
                val requiredWidth = (tooltipView.measuredWidth / 2 + tooltipView.minLeftSpace)
                // Check left space; if there are less space than minimum required, set the x offset to minLeftSpace
                if (anchorCenterX < requiredWidth) {
                    tooltipView.x = tooltipView.minLeftSpace.toFloat()
                    // The head's centre is clamped to the tooltip's left edge, e.g. anchorCenterX
                    // 30 with minLeftSpace 16 puts it at 14.
                    val headPosition = max(0, anchorCenterX - tooltipView.minLeftSpace)
                    tooltipView.setHeadCenterX(headPosition)
                } else {
                    // Determine x position of the tooltip view using it's center
                    var offset = anchorCenterX - tooltipView.measuredWidth / 2

                    val rightBound = offset + tooltipView.measuredWidth + tooltipView.minRightSpace

                    if (rightBound > parentView.measuredWidth) {

                        // Shifts the tooltip left so minRightSpace is kept; the result is not
                        // checked against minLeftSpace again.
                        offset = parentView.measuredWidth - tooltipView.measuredWidth - tooltipView.minRightSpace
                    }

                    tooltipView.x = offset.toFloat()
                    tooltipView.setHeadCenterX(anchorCenterX - offset)
                }
            }
        }


        val bodyTextView = tooltipView.findViewById<TextView>(R.id.bodyTextView)
        val closeButton = tooltipView.findViewById<ImageView>(R.id.closeButton)

        if (tooltipView.reverse) {
            // Above the anchor the head goes under the body, flipped to point down and given 3.dp
            // elevation.
            headImageView.y = bodyTextView.height.toFloat()
            headImageView.rotationX = 180f
            val elevationDp = 3
            val elevationPx = elevationDp.dp.toFloat()
            ViewCompat.setElevation(headImageView, elevationPx)
            bodyTextView.y = tooltipView.bodyOffsetY.toFloat()
            closeButton.y = tooltipView.bodyOffsetY.toFloat()
            // The tooltip's bottom meets the anchor's top, then the stored margin, negative in
            // this mode, raises it further.
            tooltipView.y = top.toFloat() - tooltipView.height + tooltipView.anchorMargin
        } else {
            // Below the anchor the body starts under the head, overlapping it by bodyOffsetY.
            bodyTextView.y = (headImageView.height - tooltipView.bodyOffsetY).toFloat()
            closeButton.y = (headImageView.height - tooltipView.bodyOffsetY).toFloat()
            tooltipView.y = bottom.toFloat() + tooltipView.anchorMargin
        }

        // Scaling grows and shrinks horizontally around the head's centre; pivotY is left
        // unchanged.
        tooltipView.pivotX = headImageView.x + headImageView.measuredWidth / 2.0f
    }
}
