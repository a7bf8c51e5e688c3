/*
 * Draws a horizontal delivery-progress track with a gradient-filled active segment, tick dots and
 * labels, and an animated thumbnail placed at a point on the track. Callers set currentProgress,
 * tickModels and progressDelayed, and each setter asks for a redraw. drawProgress then maps every
 * progress value (0..maxProgress) to an x position with progressToX, using trackWidth captured in
 * onMeasure. Setting thumbnailModel starts a network load of the animation. A failed load sets
 * thumbnailRetryPending and retries after two seconds, and visibility changes either resume a
 * pending load or cancel the retry timer and end the external animator.
 */
package com.privalio.presentation.ui.deliverytracking

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import app.core.presentation.ui.common.view.util.ViewUtils

class DeliveryTrackingProgressbar : FrameLayout {
  private val defaultGradientColors = intArrayOf(0xFF2AC1BC.toInt(), 0xFF3CDDD9.toInt())
  private val defaultGradientStops = floatArrayOf(0f, 1f)
  private val delayedGradientColors = intArrayOf(0xFF2AC1BC.toInt(), 0xFFF45452.toInt())
  private val delayedGradientStops = floatArrayOf(0.85f, 1f)
  val maxProgress = 1000
  private var trackWidth = 100
  private val strokeWidth = ViewUtils.dpToPx(8)
  private val strokeRadius = strokeWidth.toFloat() / 2
  /**
   * Inset from each track end where progress 0 and maxProgress sit; it is half a stroke wider than
   * 28dp so the round caps line up with the dots.
   */
  private val trackStartOffset = ViewUtils.dpToPx(28) + strokeRadius
  private val labelTextSize = ViewUtils.dpToPx(14)
  /**
   * Label baseline sits below the thumbnail row and the track: a 4dp gap, plus stroke, thumbnail
   * height and one text size.
   */
  private val labelBaselineY = ViewUtils.dpToPx(4) + strokeWidth + THUMBNAIL_SIZE + labelTextSize.toFloat()
  private val baseTrackColor: Number = 0xFFF6F6F6
  private val tickColor: Number = 0x19000000
  private val tickFillColor: Number = tickColor
  private val activeTextColor: Number = 0xFF2AC1BC
  private val inactiveTextColor: Number = 0xFF888888

  private var trackPaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeWidth = this@DeliveryTrackingProgressbar.strokeWidth.toFloat()
    color = baseTrackColor.toInt()
    isAntiAlias = true
  }
  private var progressPaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeWidth = this@DeliveryTrackingProgressbar.strokeWidth.toFloat()
    isAntiAlias = true
  }
  private var reachedDotPaint = Paint().apply {
    style = Paint.Style.FILL
    color = tickFillColor.toInt()
    isAntiAlias = true
  }
  private var unreachedDotPaint = Paint().apply {
    style = Paint.Style.FILL
    color = tickFillColor.toInt()
    isAntiAlias = true
  }
  private var activeLabelPaint = Paint().apply {
    textSize = labelTextSize.toFloat()
    color = activeTextColor.toInt()
    isAntiAlias = true
  }
  private var inactiveLabelPaint = Paint().apply {
    textSize = labelTextSize.toFloat()
    color = inactiveTextColor.toInt()
    isAntiAlias = true
  }

  /**
   * The thumbnail view is added as a child at construction; it loops forever once a composition is
   * played.
   */
  private val animationView: LottieAnimationView = LottieAnimationView(context).apply {
    layoutParams = FrameLayout.LayoutParams(THUMBNAIL_SIZE, THUMBNAIL_SIZE)
    repeatCount = LottieDrawable.INFINITE
  }.also(this::addView)

  private var progress: Int = 0

  /** The bar's progress (0..maxProgress), as the screen's animation moves it. */
  var currentProgress: Int
    get() = progress
    set(value) {
      progress = value
      postInvalidate()
    }

  var tickModels: List<TickModel> = emptyList()
    set(value) {
      field = value
      postInvalidate()
    }

  var progressDelayed: Boolean = false
    set(value) {
      field = value
      postInvalidate()
    }

  var animator: ValueAnimator? = null

  /**
   * Equal models, compared as data classes, are ignored, so reassigning the same thumbnail does
   * not reload it; a new value clears any pending retry before loading.
   */
  var thumbnailModel: ThumbnailModel? = null
    set(value) {
      if (field != value) {
        field = value
        if (value != null) {
          animationView.visibility = View.VISIBLE
          thumbnailRetryPending = false
          loadThumbnail()
        } else animationView.visibility = View.GONE
      }
    }

  private var disposable: Disposable = Disposables.empty()
  private var thumbnailRetryPending = false

  constructor(context: Context, attrs: AttributeSet?) :
      super(context, attrs, 0, 0)

  /**
   * Maps progress onto the usable width between the two insets, e.g. trackWidth 400,
   * trackStartOffset 40, progress 500 gives (400 - 80) * 0.5 = 160; callers add trackStartOffset
   * themselves where needed.
   */
  private fun progressToX(progress: Int): Float {
    return (trackWidth - trackStartOffset * 2) * (progress.toFloat() / maxProgress)
  }

  private fun drawProgress(canvas: Canvas?) {
    canvas?.run {
      // The track runs just below the thumbnail row, centred half a stroke down.
      val y = strokeRadius + THUMBNAIL_SIZE
      this.drawLine(strokeRadius, y, trackWidth.toFloat() - strokeRadius, y, trackPaint)

      // The gradient spans only the active width, so the colour stops scale with progress rather
      // than the whole track.
      val activeWidth = getActiveTrackWidth()
      progressPaint.shader = LinearGradient(
          0f,
          0f,
          activeWidth,
          0f,
          if (progressDelayed) {
            delayedGradientColors
          } else {
            defaultGradientColors
          },
          if (progressDelayed) {
            delayedGradientStops
          } else {
            defaultGradientStops
          },
          Shader.TileMode.CLAMP
      )
      this.drawLine(strokeRadius, y, activeWidth, y, progressPaint)

      tickModels.forEach {
        // Dot centres use the same x as the active segment end, so the filled line stops exactly
        // on the dot for the current progress.
        this.drawCircle(
            trackStartOffset + progressToX(it.progress) - strokeRadius,
            y,
            strokeRadius,
            if (progress >= it.progress) reachedDotPaint else unreachedDotPaint
        )
        // Labels are centred on their dot using the active paint's width, shifted a further 3dp
        // left, and only use the active colour when reached and flagged active.
        this.drawText(
            it.text,
            trackStartOffset + progressToX(it.progress) -
                (activeLabelPaint.measureText(it.text) / 2) -
                ViewUtils.dpToPx(3),
            labelBaselineY,
            if (progress >= it.progress && it.isActive) activeLabelPaint else inactiveLabelPaint
        )
      }
    }
  }

  /**
   * Full progress fills to the far cap, zero leaves a stub up to the first inset, and anything
   * between ends at the mapped dot position.
   */
  private fun getActiveTrackWidth(): Float {
    return when {
      maxProgress == progress -> trackWidth.toFloat() - strokeRadius
      progress == 0 -> trackStartOffset - strokeRadius
      else -> trackStartOffset + progressToX(progress) - strokeRadius
    }
  }

  override fun dispatchDraw(canvas: Canvas?) {
    super.dispatchDraw(canvas)
    drawProgress(canvas)
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    drawProgress(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // trackWidth keeps its default of 100 until the first measure pass; the height is fixed at
    // 89dp regardless of the height spec.
    trackWidth = MeasureSpec.getSize(widthMeasureSpec)
    setMeasuredDimension(trackWidth, ViewUtils.dpToPx(89))
  }

  private fun loadThumbnail() {
    thumbnailModel?.let {
      val model = it
      LottieCompositionFactory.fromUrl(context, it.url)
          .addFailureListener { e: Throwable ->
            // retry loading after a short delay
            thumbnailRetryPending = true
            // The timer's disposable is kept so that hiding the view can cancel the pending retry.
            disposable = Single.timer(2, TimeUnit.SECONDS)
                .subscribe(Consumer { loadThumbnail() })
          }
          .addListener(ThumbnailLoadListener(model, this))
    }
    disposable.dispose()
  }

  fun handleVisibility(visible: Boolean) {
    if (visible) {
      // Only a load that previously failed is restarted here; a successful load has already
      // cleared the flag.
      if (thumbnailRetryPending) loadThumbnail()
    } else {
      disposable.dispose()
      animator?.end()
    }
  }

  override fun onVisibilityAggregated(isVisible: Boolean) {
    super.onVisibilityAggregated(isVisible)
    handleVisibility(isVisible)
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    handleVisibility(visibility == View.VISIBLE)
  }

  /**
   * Locations are given on a 0..100 scale and multiplied by 10 to match maxProgress, so location
   * 50 becomes progress 500.
   */
  data class TickModel(
      private val _progressLocation: Int,
      val text: String,
      val isActive: Boolean
  ) {
    val progress = _progressLocation * 10
  }

  data class ThumbnailModel(
      private val _progressLocation: Int,
      val url: String
  ) {
    val progress = _progressLocation * 10
  }

  companion object {
    val THUMBNAIL_SIZE = ViewUtils.dpToPx(60)
  }

  private class ThumbnailLoadListener(private val thumbnailModel: ThumbnailModel, private val owner: DeliveryTrackingProgressbar) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
      // The thumbnail is moved by the mapped x without the start inset, and the retry flag is
      // cleared even when the result is null and nothing plays.
      owner.animationView.translationX = owner.progressToX(thumbnailModel.progress)
      owner.thumbnailRetryPending = false
      owner.animationView.setComposition(result ?: return)
      owner.animationView.playAnimation()
    }
  }
}
