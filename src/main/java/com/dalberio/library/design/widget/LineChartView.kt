/*
 * Draws a line chart of labelled values: a dashed horizontal grid, a line through the points, a
 * dot and a formatted value above each point, and two rows of x-axis labels under the graph.
 * setData copies the entries and clears the cached geometry. The next onDraw turns each value into
 * a pixel point, spacing the points evenly across the graph width and placing them vertically
 * between minValue and maxValue. It also builds the grid and line paths once and reuses them until
 * the next reset. onSizeChanged clears the same caches, because every position comes from
 * measuredWidth and measuredHeight. Range, grid step, paddings and margins come only from XML
 * attributes, and two optional callbacks set each label's text and choose active or inactive
 * paints per entry.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.renrinex.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random

/**
 * Shared by the grid and by every inactive point, value label and x-axis label paint.
 */
private const val nonActiveColor = 0xff_d7d7d7.toInt()
/**
 * Used by the active point, value label and first-row x-axis label paints; the active second-row
 * label paint has its own color.
 */
private const val activeColor = 0xff_222222.toInt()

class LineChartView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    // One chart entry: xLabel goes in the first row under its point, xLabel2 in the second row,
    // and value sets both the point's height and its label text.
    data class Data(val xLabel: String, val xLabel2: String, val value: Float)

    // Pairs an entry with its pixel position; built lazily in onDraw and discarded whenever the
    // caches are reset.
    private data class GraphData(val point: PointF, val data: Data)

    private val gridPath = Path()
    private val gridPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 1.dp.toFloat()
        /**
         * The interval array alternates drawn and skipped lengths, so grid lines are short dashes
         * with gaps twice as long.
         */
        pathEffect = DashPathEffect(floatArrayOf(2.dp.toFloat(), 4.dp.toFloat()), 0f)
        color = nonActiveColor
    }

    private val linePath = Path()
    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2.dp.toFloat()
        color = 0xff_e6e6e6.toInt()
    }

    private val activePointPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        // Style is FILL, so strokeWidth is not a line width here; onDraw halves it to get the dot
        // radius.
        strokeWidth = 4.dp.toFloat()
        color = activeColor
    }

    private val inactivePointPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 4.dp.toFloat()
        color = nonActiveColor
    }

    // The text paint pairs differ mainly in color, except that the second-row x-axis paints are
    // not bold; all of them center text on the x passed to drawText.
    private val activeValueLabelPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        setColor(activeColor)
        textSize = 12.dp.toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val inactiveValueLabelPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        color = nonActiveColor
        textSize = 12.dp.toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val activeXAxisLabel1Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        color = activeColor
        textSize = 12.dp.toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val inactiveXAxisLabel1Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        color = nonActiveColor
        textSize = 12.dp.toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val activeXAxisLabel2Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        color = 0xff_888888.toInt()
        textSize = 12.dp.toFloat()
    }

    private val inactiveXAxisLabel2Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        color = nonActiveColor
        textSize = 12.dp.toFloat()
    }

    // These layout settings have private setters and are written only from XML attributes in init,
    // so they stay fixed after construction.
    var valueScale = 1.0f
        private set
    var minValue = 0.0f
        private set
    var maxValue = 5.0f
        private set
    var graphPaddingStart = 0
        private set
    var graphPaddingEnd = 0
        private set
    var dataLabelMarginBottom = 6.dp
        private set
    var xAxisLabel1MarginTop = 6.dp
        private set
    var xAxisLabel2MarginTop = 0.dp
        private set

    // graphData is derived from data and the current size, and an empty list means it has not been
    // computed yet.
    private val graphData = mutableListOf<GraphData>()
    private val data = mutableListOf<Data>()

    // Each flag is true once its path holds geometry; every reset clears the flag together with
    // its path so that the next draw rebuilds it.
    private var gridDrawn = false
    private var linePathDrawn = false

    // Read on every draw, but setting them does not call invalidate, so a change shows only on the
    // next redraw. A null formatter result falls back to one decimal place, and a null checker or
    // a null result counts as active.
    var valueLabelFormatter: ((Float) -> String?)? = null
    var valueLabelActiveChecker: ((Float) -> Boolean?)? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LineChartView,
            0,
            0
        ).run {
            // Attribute values replace the field defaults; the defaults minValue 0, maxValue 5 and
            // valueScale 1 give grid lines at 0 through 5.
            minValue = getFloat(R.styleable.LineChartView_minValue, minValue)
            maxValue = getFloat(R.styleable.LineChartView_maxValue, maxValue)
            valueScale = getFloat(R.styleable.LineChartView_valueScale, valueScale)
            graphPaddingStart = getDimensionPixelSize(
                R.styleable.LineChartView_graphPaddingStart,
                graphPaddingStart
            )
            graphPaddingEnd = getDimensionPixelSize(
                R.styleable.LineChartView_graphPaddingEnd,
                graphPaddingEnd
            )
            dataLabelMarginBottom = getDimensionPixelSize(
                R.styleable.LineChartView_dataLabelMarginBottom,
                dataLabelMarginBottom
            )
            xAxisLabel1MarginTop = getDimensionPixelSize(
                R.styleable.LineChartView_xAxisLabel1MarginTop,
                xAxisLabel1MarginTop
            )
            xAxisLabel2MarginTop = getDimensionPixelSize(
                R.styleable.LineChartView_xAxisLabel2MarginTop,
                xAxisLabel2MarginTop
            )
            recycle()
        }

        if (isInEditMode) {
            // Random sample data for the layout editor preview
            setData(
                mutableListOf<Data>().apply {
                    for (i in 1..6) {
                        // The seed is the point index plus whole hours since the epoch, so the
                        // preview stays stable within an hour while each point gets a different
                        // value.
                        val random = Random(i + ((System.currentTimeMillis() / 1000 / 60) / 60))
                        // 24 random bits divided by 2^24 give a fraction in [0, 1), which is
                        // scaled by maxValue, shifted by minValue and capped at maxValue. With min
                        // 1, max 5 and fraction 0.9, the result is 5.5, capped to 5.
                        val randomValue = random.nextBits(
                            24
                        ).div(1.shl(24).toFloat()).times(maxValue).plus(minValue)
                            .coerceAtMost(maxValue)
                        add(
                            Data(
                                "${i}월",
                                "${random.nextInt(99)}개",
                                randomValue
                            )
                        )
                    }
                }
            )
        }
    }

    // Vertical layout from the bottom up: the second label row sits on paddingBottom, the first
    // row sits on top of it, and the graph fills from paddingTop down to the first row. The grid
    // spans paddingStart to paddingEnd, while the points are inset further by graphPaddingStart
    // and graphPaddingEnd.
    private val graphTop: Int get() = tableTop
    private val graphBottom: Int get() = xAxisLabel1Top
    private val graphHeight: Int get() = graphBottom - graphTop
    private val graphStart: Int get() = tableStart + graphPaddingStart
    private val graphEnd: Int get() = tableEnd - graphPaddingEnd
    private val graphWidth: Int get() = graphEnd - graphStart
    private val tableTop: Int get() = paddingTop
    private val tableEnd: Int get() = measuredWidth - paddingEnd
    private val tableStart: Int get() = paddingStart
    private val xAxisLabel1Top: Int get() = xAxisLabel1Bottom - xAxisLabel1Height
    private val xAxisLabel1Bottom: Int get() = xAxisLabel2Top
    // Font height is bottom minus top of the font metrics, using the larger of the active and
    // inactive paints so that either one fits in the row.
    private val xAxisLabel1FontHeight: Int
        get() = max(
            (activeXAxisLabel1Paint.fontMetrics.let { it.bottom - it.top }),
            (inactiveXAxisLabel1Paint.fontMetrics.let { it.bottom - it.top })
        ).toInt()
    private val xAxisLabel1Height: Int get() = xAxisLabel1FontHeight + xAxisLabel1MarginTop
    // The middle of the row's text area below its top margin; onDraw adds another half font height
    // to use this as the baseline.
    private val xAxisLabel1Y: Int get() = xAxisLabel1Top + xAxisLabel1MarginTop + (xAxisLabel1FontHeight / 2)
    private val xAxisLabel2FontHeight: Int
        get() = max(
            (activeXAxisLabel2Paint.fontMetrics.let { it.bottom - it.top }),
            (inactiveXAxisLabel2Paint.fontMetrics.let { it.bottom - it.top })
        ).toInt()
    private val xAxisLabel2Height: Int get() = xAxisLabel2FontHeight + xAxisLabel2MarginTop
    private val xAxisLabel2Top: Int get() = measuredHeight - paddingBottom - xAxisLabel2Height
    private val xAxisLabel2Y: Int get() = xAxisLabel2Top + xAxisLabel2MarginTop + (xAxisLabel2FontHeight / 2)

    // Maps minValue to graphBottom and maxValue to graphTop. Example: min 0, max 5, value 2,
    // graphTop 10 and graphHeight 100 give 2/5 = 0.4, inverted to 0.6, so y = 70. When maxValue
    // equals minValue the divisor is zero and the float result is NaN or infinite.
    private fun valueToY(value: Float): Float =
        abs(value - minValue).div(abs(maxValue - minValue)).let { 1f - it }
            .run { this * graphHeight + graphTop }

    private fun isValueLabelActive(data: Data): Boolean {
        return valueLabelActiveChecker?.invoke(data.value) ?: true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Points are computed on the first draw after a data or size change, because they depend
        // on the measured size.
        if (graphData.isEmpty()) {
            if (data.isEmpty()) {
                graphData.clear()
            } else {
                // Integer spacing puts the first point at graphStart and steps evenly from there.
                // With graphWidth 301 and 4 entries, stepX is 100 and the last point lands at
                // graphStart + 300. A single entry sits at graphStart.
                val stepX = if (data.size <= 1) 0 else graphWidth / (data.size - 1)
                var curX = graphStart
                graphData.addAll(
                    data.map {
                        val point = PointF(curX.toFloat(), valueToY(it.value))
                        curX += stepX
                        GraphData(
                            point,
                            it
                        )
                    }
                )
            }
        }

        if (gridDrawn.not()) {
            val minX = tableStart.toFloat()
            val maxX = tableEnd.toFloat()
            // The number of whole steps that fit in the range; a line is drawn at minValue plus
            // each multiple of valueScale. With range 0 to 5 and valueScale 2 this is 2, giving
            // lines at 0, 2 and 4 and none at maxValue.
            val intervalTimes = ((maxValue - minValue) / valueScale).toInt()
            (0..intervalTimes).forEach {
                val y = valueToY(minValue + (it * valueScale))
                gridPath.moveTo(minX, y)
                gridPath.lineTo(maxX, y)
            }
            gridDrawn = true
        }
        // The grid is drawn even when there is no data.
        canvas.drawPath(gridPath, gridPaint)

        // Shadows the property: adding another half font height puts the text baseline at the
        // bottom edge of the first label row.
        val xAxisLabel1Y = xAxisLabel1Y.toFloat() + (xAxisLabel1FontHeight / 2)
        graphData.forEach {
            val paint = if (isValueLabelActive(it.data)) activeXAxisLabel1Paint
            else inactiveXAxisLabel1Paint
            canvas.drawText(
                it.data.xLabel,
                it.point.x,
                xAxisLabel1Y,
                paint
            )
        }

        if (graphData.isNotEmpty()) {
            val xAxisLabel2Y = xAxisLabel2Y.toFloat() + (xAxisLabel2FontHeight / 2)
            graphData.forEach {
                val paint = if (isValueLabelActive(it.data)) activeXAxisLabel2Paint
                else inactiveXAxisLabel2Paint
                canvas.drawText(
                    it.data.xLabel2,
                    it.point.x,
                    xAxisLabel2Y,
                    paint
                )
            }
        }

        if (graphData.isNotEmpty()) {
            if (linePathDrawn.not()) {
                // The first lineTo repeats this point as a zero-length segment; the rest join the
                // points in list order, which is the order passed to setData.
                linePath.moveTo(graphData[0].point.x, graphData[0].point.y)

                graphData.forEach {
                    linePath.lineTo(it.point.x, it.point.y)
                }

                linePathDrawn = true
            }
            canvas.drawPath(linePath, linePaint)
        }

        if (graphData.isNotEmpty()) {
            val activePointRadius = activePointPaint.strokeWidth / 2f
            val inactivePointRadius = inactivePointPaint.strokeWidth / 2f
            graphData.forEach {
                val active = isValueLabelActive(it.data)
                val radius = if (active) activePointRadius else inactivePointRadius
                val paint = if (active) activePointPaint else inactivePointPaint
                canvas.drawCircle(
                    it.point.x,
                    it.point.y,
                    radius,
                    paint
                )
            }
        }

        // Drawn last so the text lies over the line and the dots. The baseline is
        // dataLabelMarginBottom above the point. The default format turns 2.345 into 2.3, using
        // the default locale's decimal separator.
        graphData.forEach {
            val paint = if (isValueLabelActive(it.data)) activeValueLabelPaint
            else inactiveValueLabelPaint
            canvas.drawText(
                (valueLabelFormatter?.invoke(it.data.value) ?: "%.1f".format(it.data.value)),
                it.point.x,
                it.point.y - dataLabelMarginBottom,
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real size change drops the cached paths and points, since all of them depend on
        // the measured size; the next onDraw rebuilds them.
        if (w != oldw || h != oldh) {
            gridDrawn = false
            linePathDrawn = false
            linePath.reset()
            gridPath.reset()
            graphData.clear()
        }
    }

    // Copies the list, discards all cached geometry and requests a new layout pass and a redraw.
    fun setData(data: List<Data>) {
        this.data.clear()
        this.data.addAll(data)
        gridDrawn = false
        linePathDrawn = false
        linePath.reset()
        gridPath.reset()
        graphData.clear()
        // requestLayout lets the parent measure the view again, and invalidate makes onDraw
        // rebuild the points and paths even when the size stays the same.
        requestLayout()
        invalidate()
    }
}
