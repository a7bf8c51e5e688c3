/*
 * Clips itself and its children to a rounded rectangle by painting into an offscreen bitmap and
 * erasing the corners. cornerRadius is given in dp and kept converted in cornerRadiusPx, and
 * changing it redraws. draw renders the normal content into a bitmap, builds a mask that covers
 * only the corners outside the rounded rectangle, clears the content under that mask and draws the
 * result.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.FrameLayout

class RoundCornerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var cornerRadiusPx: Float
    private val contentPaint: Paint
    private val maskPaint: Paint
    /**
     * Example: 30dp at density 2 becomes 60px in cornerRadiusPx.
     */
    var cornerRadius = 30f
        set(value) {
            field = value
            cornerRadiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics
            )
            invalidate()
        }

    var displayMetrics: DisplayMetrics
    init {
        //transform float to pixels
        val displayMetrics = context.resources.displayMetrics
        this.displayMetrics = displayMetrics
        cornerRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, cornerRadius, displayMetrics
        )
        contentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // CLEAR erases destination pixels wherever the drawn mask has coverage, which is how the
        // corners are cut.
        maskPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        // Makes the framework call draw for this ViewGroup rather than only dispatching to its
        // children.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        if (isInEditMode) {
            // In layout editor just draw what is normally
            super.draw(canvas)
        }
        // Bitmap.createBitmap throws for a zero or negative size, so drawing before layout gives a
        // size returns here.
        if (width <= 0 || height <= 0) {
            // Nothing to draw without a size
            return
        }
        // Create a bitmap of the content
        val source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val sCanvas = Canvas(source)
        // The background and all children are rendered into the offscreen bitmap, not onto the
        // screen canvas.
        super.draw(sCanvas)

        // Create a mask which will be a rounded rect inside a rectangle of same size
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
        val mCanvas = Canvas(mask)
        val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rectPaint.color = 0xFFFFFFFF.toInt()
        // The whole mask is made opaque, then CLEARing the rounded rectangle leaves only the four
        // corner areas opaque.
        mCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), rectPaint)
        rectPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        mCanvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            cornerRadiusPx, cornerRadiusPx, rectPaint
        )

        // Draw the mask and content in canvas
        sCanvas.drawBitmap(mask, 0f, 0f, maskPaint)
        canvas.drawBitmap(source, 0f, 0f, contentPaint)
    }
}
