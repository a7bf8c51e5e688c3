/*
 * Five-star rating widget whose stars are Button views from an inflated layout, each one's
 * background rebuilt from a layered star drawable to show empty, half or full. Touch drags preview
 * a rating through showRating, and release commits it through updateRating. The rating property,
 * accessibility scroll actions and init also go through updateRating. It keeps ratingValue between
 * 0 and the star count, calls onRatingBarChangeListener only on a change, and announces user
 * changes. onMeasure derives the missing dimension so the stars stay square when only one side is
 * fixed.
 */
package com.dalberio.library.design.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.FrameLayout
import com.renrinex.R
import com.dalberio.library.design.Styleables
import com.dalberio.library.design.databinding.ViewRatingBarBinding
import com.dalberio.library.design.internal.StarAccessibilityDelegate
import com.dalberio.library.design.internal.StarClickListener

class ReviewRatingBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var rating: Float
        get() = ratingValue
        set(value) {
            // Programmatic set: on a change the listener still runs, but it gets fromUser false
            // and nothing is announced.
            updateRating(value, false)
        }

    /**
     * Lazy so it can refer to binding before binding is assigned; the first access comes in init,
     * after binding is bound.
     */
    private val starButtons: List<Button> by lazy {
        listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
    }

    var onRatingBarChangeListener: ((ReviewRatingBar, rating: Float, fromUser: Boolean) -> Unit)? = null

    private val binding: ViewRatingBarBinding
    private val locationOnScreen = IntArray(2)
    /**
     * A getter, so every touch or accessibility action sees the current isEnabled.
     */
    private val canUserSetProgress get() = !readOnly && isEnabled

    private var starDrawableId = R.drawable.rating_bar_review_star
    private var starMargin = 0
    private var readOnly = false
    private var ratingValue = 0.0f

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    init {

        val rootView = LayoutInflater.from(context).inflate(R.layout.view_rating_bar, this, false)
        addView(rootView)
        binding = ViewRatingBarBinding.bind(rootView)

        // Without attrs this whole block is skipped: rating stays 0, no star gets a click
        // listener, and the layout's own backgrounds stay until the first updateRating.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, Styleables.ReviewRatingBar)
            // The layout preview shows a random whole rating from 0 to 4 when none is set; at
            // runtime the default is 0.
            val rating: Float = ta.rating() ?:
                    if (isInEditMode) (DEFAULT_INDEX until starButtons.count()).random().toFloat() else 0.0f
            starDrawableId = ta.starDrawableId()
            starMargin = ta.starMargin()
            // every star but the last one gets the end margin
            listOf(binding.star1, binding.star2, binding.star3, binding.star4).forEach { star ->
                star.layoutParams = (star.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = starMargin
                }
            }
            readOnly = ta.readOnly()
            ta.recycle()
            if (!readOnly) {
                starButtons.forEachIndexed { index, button ->
                    button.setOnClickListener(StarClickListener(index, this, context, attrs))
                }
            }
            // Runs after starDrawableId is read, so the first drawing uses the configured
            // drawable; a rating of 0 draws the stars but fires no listener, because ratingValue
            // is already 0.
            updateRating(rating, false)
        }
        starButtons.forEach {
            it.setAccessibilityDelegate(StarAccessibilityDelegate())
        }
        // Only an interactive bar left on automatic importance is promoted, so an explicit XML
        // setting is kept.
        if (!readOnly && importantForAccessibility == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Truncates the touch's fraction of the content width times the star count, adds 1 and clamps
     * to 0..5. With 500 px content, 230 px in gives 2.3 → 3; the right edge gives 6 → 5; 150 px
     * before the start gives -1.5 → -1 → 0.
     */
    fun ratingFromEvent(e: MotionEvent): Float {
        val touchPosition = e.rawX
        getLocationOnScreen(locationOnScreen)
        val contentStart = locationOnScreen[0] + paddingLeft
        val contentWidth = width - paddingLeft - paddingRight
        val placePosition = touchPosition - contentStart
        val finalRating = (placePosition / contentWidth * starButtons.size).toInt() + 1
        return finalRating.toFloat().coerceIn(0.0f, starButtons.size.toFloat())
    }

    fun updateRating(rating: Float, fromUser: Boolean) {
        starButtons.forEachIndexed { _, button ->
            val star = resources.getDrawable(starDrawableId, context.theme)
            val final = if (star is LayerDrawable) {
                star.findDrawableByLayerId(android.R.id.background)
            } else {
                star
            }
            button.background = final
        }
        // Out-of-range values are dropped after the backgrounds were reset, and the stars are
        // redrawn for the ratingValue that is kept.
        if (rating !in 0.0f..starButtons.count().toFloat()) {
            showRating(ratingValue)
            return
        }
        showRating(rating)
        // Equal values, such as the same release twice, cause no listener call and no
        // announcement.
        if (ratingValue != rating) {
            ratingValue = rating
            onRatingBarChangeListener?.invoke(this, rating, fromUser)
            if (fromUser) {
                // Only the integer part is announced, so 3.5 is read as 3.
                val announceString = resources.getString(R.string.review_rating_announcement, rating.toInt())
                announceForAccessibility(announceString)
            }
        }
    }

    /**
     * Draws a rating without storing it, which is how drags preview. For 2.5, stars 0 and 1 are
     * full (offsets 2.5 and 1.5), star 2 is half (0.5), stars 3 and 4 are empty; for 2.2, star 2
     * is empty. A drawable that is not a LayerDrawable shows the same on every star whatever the
     * rating.
     */
    fun showRating(rating: Float) {
        starButtons.forEachIndexed { index, button ->
            val star = resources.getDrawable(starDrawableId, context.theme)
            val final = if (star is LayerDrawable) {
                val progress = star.findDrawableByLayerId(android.R.id.progress)
                val secondaryProgress = star.findDrawableByLayerId(android.R.id.secondaryProgress)
                val background = star.findDrawableByLayerId(android.R.id.background)
                val offset = rating - index
                when {
                    offset < 0.25 -> background
                    offset >= 0.75 -> progress
                    else -> {
                        // half star: left half of the progress layer over the background
                        val p = progress ?: secondaryProgress
                        p?.let {
                            val clip = ClipDrawable(it, Gravity.LEFT, ClipDrawable.HORIZONTAL).apply {
                                // Level runs from 0 to 10000, so 5000 shows the left half; with
                                // both progress layers missing, the star falls back to empty.
                                level = 10000 / 2
                            }
                            LayerDrawable(arrayOf(background, clip))
                        } ?: background
                    }
                }
            } else {
                star
            }
            button.background = final
        }
    }

    @SuppressLint("WrongConstant")
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The scroll actions are listed on every bar, but performAccessibilityAction applies them
        // only when canUserSetProgress is true.
        if (info != null) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD)
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // DOWN falls through to the default, so the children see the start of the gesture. MOVE
        // repaints a preview and stops ancestors such as scrolling parents from taking the
        // gesture. UP commits the release position as a user change. CANCEL frees the parents
        // without committing.
        if (canUserSetProgress) {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    showRating(ratingFromEvent(ev))
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    updateRating(ratingFromEvent(ev), true)
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = paddingLeft + paddingRight
        val desiredHeight = paddingTop + paddingBottom

        var finalWidth = FrameLayout.resolveSizeAndState(desiredWidth, widthMeasureSpec, 0)
        var finalHeight = FrameLayout.resolveSizeAndState(desiredHeight, heightMeasureSpec, 0)
        if (finalWidth > desiredWidth && finalHeight > desiredHeight) {
            finalWidth = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
            finalHeight = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        } else if (finalHeight > desiredHeight) {
            val heightUsed = finalHeight - desiredHeight
            val numRatingStars = starButtons.count()
            val contentWidth = (desiredWidth + (numRatingStars * heightUsed)) + (starMargin * (numRatingStars - 1))
            val newWidth = FrameLayout.resolveSizeAndState(contentWidth, widthMeasureSpec, 0)
            finalWidth = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY)
            finalHeight = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        } else if (finalWidth > desiredWidth) {
            val widthUsed = finalWidth - desiredWidth
            val numRatingStars = starButtons.count()
            val contentHeight = desiredHeight + (widthUsed / numRatingStars)
            val newHeight = FrameLayout.resolveSizeAndState(contentHeight, heightMeasureSpec, 0)
            finalHeight = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            finalWidth = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
        } else {
            finalWidth = widthMeasureSpec
            finalHeight = heightMeasureSpec
        }
        super.onMeasure(finalWidth, finalHeight)
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        if (super.performAccessibilityAction(action, arguments)) {
            return true
        }
        if (canUserSetProgress) {
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                // Steps past 0 or the star count are refused by updateRating, but the action still
                // reports as handled.
                updateRating(rating + 1, true)
                return true
            } else if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                updateRating(rating - 1, true)
                return true
            }
        }
        return false
    }

    /**
     * Null when the attribute is absent, which lets init choose its own default.
     */
    private fun TypedArray.rating(): Float? {
        return if (hasValue(1)) {
            getFloat(1, 0.0f)
        } else {
            null
        }
    }

    private fun TypedArray.starDrawableId(): Int {
        return getResourceId(0, R.drawable.rating_bar_review_star)
    }

    private fun TypedArray.starMargin(): Int {
        return getDimension(3, 0.0f).dp
    }

    private fun TypedArray.readOnly(): Boolean {
        return getBoolean(2, false)
    }

}
