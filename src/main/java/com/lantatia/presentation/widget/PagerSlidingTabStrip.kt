/*
 * Shows a horizontally scrollable row of tabs built from a list of TabItem, with one selected tab
 * marked by a drawn indicator. setTabData rebuilds one TextView per item inside the internal
 * tabsContainer and selects index 0. setTabWithCatalogId selects a tab by item id, centres it with
 * scrollToChild and reports the change through onTabChangedListener. setSelectedAt is where child
 * selection and currentPosition are updated and a redraw is requested; onDraw then reads
 * currentPosition to paint optional outlines around the tabs and either a filled pill or an
 * underline on the selected one, and SavedState carries the selection across recreation.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrinex.R
import app.core.presentation.ui.common.view.util.ViewUtils
import common.base.app.core.ui.view.ext.util.LongDefaults
import common.base.app.entity.tab.TabItem
import common.base.app.listener.TabClickListener
import common.base.app.listener.TabTouchListener
import com.dalberio.library.design.Styleables
import java.util.Locale
import kotlin.math.min

class PagerSlidingTabStrip(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    /**
     * The only direct child of the scroll view; it holds one view per tab and is padded by
     * scrollPadding at both ends so the first and last tab can scroll clear of the edges.
     */
    private val tabsContainer: LinearLayout
    private var tabData: List<TabItem> = emptyList()
    /**
     * Set from tabData.size in setTabData; the selection, styling and getTabViews loops rely on it
     * matching the number of children in tabsContainer.
     */
    private var tabCount = 0

    /**
     * Copied into fillPaint on every onDraw, so a new value shows at the next redraw.
     */
    var indicatorColor = LongDefaults.resolveColor(context, R.color.light_brown)
    var tabBackgroundColor = 0x1A000000
    var textColor = 0xFF463F37.toInt()

    /**
     * These dp defaults, with textSize and tabMargin, are converted to pixels in init before
     * styled attributes, read after, may replace them with pixel sizes.
     */
    private var dividerWidth = 2
    private var dividerPadding = 15
    private var tabPadding = 12
    private var indicatorInset = 2
    private var expandTabs = true
    private var underlineHeight = 0.5f
    private val indicatorRect = RectF()

    /**
     * Last x handed to smoothScrollTo by scrollToChild; a call without forceScroll compares
     * against it so repeating the same target does not restart the scroll.
     */
    private var scrollTarget = 0
    /**
     * Written only by setSelectedAt, and read by onDraw and scrollToChild callers to find the
     * selected tab.
     */
    var currentPosition = 0
        private set
    /**
     * Held in pixels after init; the setter restyles the current tabs, and while tabCount is still
     * 0 during init it only stores the value.
     */
    var textSize = 14
        set(value) { field = value; updateTabStyles() }

    private var selectedTextStyle = Typeface.BOLD
    /**
     * Extra pixels added between lines by updateTabStyles, with a multiplier of 1.
     */
    private val lineSpacing = 2
    private val scrollPadding = LongDefaults.dpToPx(15f, context)
    /**
     * Each tab's text color comes from this resource whether selected or not; the selected state
     * is shown through selectedTextStyle.
     */
    private val textColorId = R.color.text_brown_to_gray3

    // 1 draws a filled rounded indicator, any other value an underline
    private var indicatorStyle = 1
    private val fillPaint: Paint
    private val borderPaint: Paint
    /**
     * When true, onDraw strokes a 1px light gray rounded outline around every tab before drawing
     * the indicator.
     */
    var hasBorder = true

    private var tabMargin = 0

    private var allCaps = false
    private var locale: Locale? = null
    /**
     * One shared instance is passed to every addView in setTabData, so each tab wraps its content
     * in width and fills the strip height.
     */
    private val tabLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

    var onTabSelectedListener: ((Int) -> Unit)? = null
    var onTabChangedListener: ((Long, String, Int) -> Unit)? = null

    init {
        // Stretches tabsContainer to at least the strip width when the tabs are narrower.
        isFillViewport = true
        // ViewGroups skip onDraw by default; without this the indicator and outlines would never
        // be drawn.
        setWillNotDraw(false)

        tabsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setPadding(scrollPadding, 0, scrollPadding, 0)
        }
        addView(tabsContainer)

        val dm = context.resources.displayMetrics
        // Example: at density 2 the 0.5dp underline becomes 1px and the 12dp tabPadding becomes
        // 24px.
        underlineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm)
        dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth.toFloat(), dm).toInt()
        dividerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding.toFloat(), dm).toInt()
        tabPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding.toFloat(), dm).toInt()
        indicatorInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorInset.toFloat(), dm).toInt()
        tabMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabMargin.toFloat(), dm).toInt()
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat(), dm).toInt()

        // Index 0 of TAB_ATTRS is android:textSize, so an XML text size replaces the converted
        // default through the textSize setter.
        context.obtainStyledAttributes(attrs, TAB_ATTRS).apply {
            textSize = getDimensionPixelSize(0, textSize)
            recycle()
        }

        // Each attribute keeps its pixel default when absent; underlineHeight makes an Int round
        // trip, so it ends in whole pixels either way.
        context.obtainStyledAttributes(attrs, Styleables.PagerSlidingTabStrip, 0, 0).apply {
            indicatorColor = getColor(R.styleable.PagerSlidingTabStrip_pst_a03_indicatorColor, indicatorColor)
            tabBackgroundColor = getColor(R.styleable.PagerSlidingTabStrip_pst_a14_tabBackgroundColor, tabBackgroundColor)
            textColor = getColor(R.styleable.PagerSlidingTabStrip_pst_a00_textColor, textColor)
            tabMargin = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pst_a02_tabMargin, tabMargin)
            underlineHeight = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pst_a04_underlineHeight, underlineHeight.toInt()).toFloat()
            dividerWidth = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pst_a15_dividerWidth, dividerWidth)
            dividerPadding = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pst_a01_dividerPadding, dividerPadding)
            tabPadding = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pst_a11_tabPadding, tabPadding)
            indicatorInset = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pst_a05_indicatorInset, indicatorInset)
            allCaps = getBoolean(R.styleable.PagerSlidingTabStrip_pst_a08_allCaps, allCaps)
            expandTabs = getBoolean(R.styleable.PagerSlidingTabStrip_pst_a12_expandTabs, expandTabs)
            indicatorStyle = getInt(R.styleable.PagerSlidingTabStrip_pst_a06_indicatorStyle, indicatorStyle)
            recycle()
        }

        // Its color is not set here because onDraw assigns indicatorColor before each use.
        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        borderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f
            color = Color.LTGRAY
        }

        if (locale == null) locale = resources.configuration.locale
    }

    /**
     * Marks only the child at index as selected, restyles every tab and redraws the indicator; an
     * index out of range leaves no tab selected but is still stored.
     */
    private fun setSelectedAt(index: Int) {
        for (i in 0 until tabCount) {
            tabsContainer.getChildAt(i)?.apply {
                isSelected = index == i
                // Runs once per child, so each call restyles all tabs; only the last pass sees
                // every isSelected flag already updated, which gives the final styles.
                updateTabStyles()
            }
        }
        currentPosition = index
        invalidate()
    }

    /**
     * Walks the view tree depth-first: nested ViewGroups are descended into and each TextView
     * found gets the selected or normal typeface and the resource text color.
     */
    fun updateChildTextStyle(root: ViewGroup, selected: Boolean) {
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            when {
                child is ViewGroup -> updateChildTextStyle(child, selected)
                child is TextView -> {
                    child.typeface = Typeface.create(child.typeface, if (selected) selectedTextStyle else Typeface.NORMAL)
                    child.setTextColor(ContextCompat.getColor(context, textColorId))
                }
            }
        }
    }

    /**
     * Plain TextView tabs get the pixel textSize, line spacing, style and color; a tab that is a
     * ViewGroup only gets style and color through updateChildTextStyle, not a size.
     */
    fun updateTabStyles() {
        for (i in 0 until tabCount) {
            val tab = tabsContainer.getChildAt(i)
            when (tab) {
                is TextView -> {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    tab.setLineSpacing(lineSpacing.toFloat(), 1.0f)
                    tab.typeface = Typeface.create(tab.typeface, if (tab.isSelected) selectedTextStyle else Typeface.NORMAL)
                    tab.setTextColor(ContextCompat.getColor(context, textColorId))
                }
                is ViewGroup -> updateChildTextStyle(tab, tab.isSelected)
            }
        }
    }

    fun getTabViews(): Array<View?> {
        // getChildAt yields null for an index past the container's children, so the array can hold
        // nulls if tabCount and the container disagree.
        return Array(tabCount) { tabsContainer.getChildAt(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode || tabCount == 0) return

        val height = height
        // Half the height, so the outlines and the pill get fully rounded ends; integer division
        // makes a 45px strip give 22.
        val radius = height / 2

        fillPaint.color = indicatorColor

        val tab = tabsContainer.getChildAt(currentPosition)
        // Tab bounds within tabsContainer, shifted by the strip's own left padding.
        val tabLeft = tab.left + paddingLeft
        val tabRight = tab.right + paddingLeft
        var lineRight = 0
        var scaledLeft = 0

        if (hasBorder) {
            val childCount = tabsContainer.childCount
            for (i in 0 until childCount) {
                val border = tabsContainer.getChildAt(i)
                // Each outline is pulled in by 1px plus indicatorInset on the sides and 1px at top
                // and bottom; a tab spanning 40 to 140 with a 4px inset gives 45 to 135.
                val borderLeft = (border.left + 1).toFloat() + indicatorInset
                val fullHeight = height
                val borderTop = 0 + 1
                val borderRight = (border.right - 1).toFloat() - indicatorInset
                val borderBottom = fullHeight - 1
                indicatorRect.set(borderLeft, borderTop.toFloat(), borderRight, borderBottom.toFloat())
                canvas.drawRoundRect(indicatorRect, radius.toFloat(), radius.toFloat(), borderPaint)
            }
        }

        // Style 1 draws a full-height pill; for tabs that are ViewGroups, scaledLeft and lineRight
        // narrow it to the first child's horizontal extent, while for TextView tabs both stay 0
        // and the pill spans the tab minus indicatorInset.
        if (indicatorStyle == 1) {
            if (currentPosition <= tabCount - 1) {
                val selectedTabContainer = tabsContainer.getChildAt(currentPosition)
                if (selectedTabContainer is ViewGroup) {
                    val currentTextView = selectedTabContainer.getChildAt(0)
                    val currentTextLeft = currentTextView.left.toFloat()
                    val currentRightMargin = selectedTabContainer.width - currentTextView.right.toFloat()

                    val next = currentPosition + 1
                    // On the last tab the next index is clamped to the current one, so both sets
                    // of values come from the same tab.
                    val safeNext = min(next, tabCount - 1)
                    val nextTabContainer = tabsContainer.getChildAt(safeNext)

                    if (nextTabContainer is ViewGroup) {
                        val nextTextView = nextTabContainer.getChildAt(0)
                        val nextTextLeft = nextTextView.left.toFloat()
                        val nextRightMargin = nextTabContainer.width - nextTextView.right.toFloat()
                        // no scroll offset is tracked, so the indicator stays on the current tab
                        val progress = 0.0f
                        // With progress 0 this reduces to currentTextLeft; a first child starting
                        // 12px into its tab gives scaledLeft 12.
                        scaledLeft = (currentTextLeft + progress * (nextTextLeft - currentTextLeft)).toInt()
                        lineRight = (currentRightMargin + progress * (nextRightMargin - currentRightMargin)).toInt()
                    }
                }
            }
            indicatorRect.set(tabLeft + scaledLeft + indicatorInset.toFloat(),
                0f,
                (tabRight - lineRight - indicatorInset).toFloat(),
                height.toFloat())
            canvas.drawRoundRect(indicatorRect, radius.toFloat(), radius.toFloat(), fillPaint)
        } else {
            // A bar underlineHeight tall along the bottom edge, spanning the selected tab minus
            // indicatorInset on each side.
            canvas.drawRect((tabLeft + indicatorInset).toFloat(),
                (height - underlineHeight),
                (tabRight - indicatorInset).toFloat(),
                height.toFloat(),
                fillPaint)
        }
    }

    /**
     * Selects the stored index again, so the restored tab gets both the indicator and the selected
     * style.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        // The state must be the SavedState written by onSaveInstanceState; the parent's own state
        // is unwrapped before selecting.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        setSelectedAt(savedState.selectedPosition)
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            // Only the index is kept, so restoring relies on the tabs at that index being rebuilt
            // in the same order.
            selectedPosition = currentPosition
        }
    }

    fun setTabData(tabData: List<TabItem>?) {
        // A null list leaves the current tabs and selection untouched; an empty list clears every
        // tab, and onDraw then draws nothing.
        if (tabData == null) return
        this.tabData = tabData
        // Scroll is reset because the new tabs replace the old ones starting at x 0.
        scrollTo(0, 0)
        tabsContainer.removeAllViews()
        tabCount = this.tabData.size

        for (i in 0 until tabCount) {
            val title = this.tabData[i].title
            val textView = TextView(context).apply {
                text = title
                // This 14sp size only lasts until updateTabStyles below replaces it with textSize.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.spToPx(context, 14f))
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, textColorId))
                isSingleLine = true
                setOnTouchListener(TabTouchListener(this@PagerSlidingTabStrip, title))
                isFocusable = true
                setOnClickListener(TabClickListener(this@PagerSlidingTabStrip, i))
                setPadding(tabPadding, 0, tabPadding, 0)
            }
            // Inserted at index i so child order matches tabData order, which setSelectedAt,
            // onDraw and setTabWithCatalogId all rely on.
            tabsContainer.addView(textView, i, tabLayoutParams)
        }

        // Each rebuild selects index 0, replacing any earlier or restored selection.
        setSelectedAt(0)
        updateTabStyles()
        postInvalidate()
    }

    /**
     * Searches tabData by id and acts on the first match; an unknown id or an empty list changes
     * nothing and fires no callback.
     */
    fun setTabWithCatalogId(catalogId: Long) {
        if (tabData.isEmpty()) return

        val size = tabData.size
        for (i in 0 until size) {
            if (tabData[i].id == catalogId) {
                // Reselecting the current tab returns before scrolling or notifying.
                if (currentPosition == i) return

                setSelectedAt(i)
                // Child left and width are only reliable after layout, so the scroll runs now only
                // when the container is laid out with no layout pending.
                if (tabsContainer.isLaidOut && !tabsContainer.isLayoutRequested) {
                    scrollToChild(this, currentPosition, 0, true)
                } else {
                    // scroll once the tabs have been measured
                    tabsContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // Removed on first call so the scroll happens once; currentPosition is
                            // read at that moment, so a later selection made before layout wins.
                            view.removeOnLayoutChangeListener(this)
                            scrollToChild(this@PagerSlidingTabStrip, currentPosition, 0, true)
                        }
                    })
                }
                // Fires right after selection, possibly while the scroll is still waiting for
                // layout.
                onTabChangedListener?.invoke(tabData[i].id, tabData[i].title, i)
                return
            }
        }
    }

    /**
     * Parcels the parent's state followed by selectedPosition; the Parcel constructor must read in
     * the same order writeToParcel writes.
     */
    class SavedState : View.BaseSavedState {
        var selectedPosition = 0

        constructor(superState: Parcelable?) : super(superState)
        private constructor(parcel: Parcel) : super(parcel) {
            selectedPosition = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(selectedPosition)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        private val TAB_ATTRS = intArrayOf(android.R.attr.textSize, android.R.attr.textColor)

        // centers the tab at the given position, skipping the scroll when already there
        @JvmStatic
        fun scrollToChild(strip: PagerSlidingTabStrip, position: Int, offset: Int, forceScroll: Boolean) {
            if (strip.tabCount == 0) return
            val tabWidth = strip.width
            val leftBeforeLayout = strip.tabsContainer.getChildAt(position)
            // Left edge minus half the free space around the tab; a 400px strip and a 100px tab at
            // left 600 give 600 - 150 = 450.
            val targetX = leftBeforeLayout.left - (tabWidth - leftBeforeLayout.width) / 2
            val shouldScroll: Boolean
            if (forceScroll) {
                shouldScroll = targetX != strip.scrollX
            } else {
                shouldScroll = targetX != strip.scrollTarget
            }
            if (!shouldScroll) return
            // Stored before scrolling so the next non-forced call with the same target is skipped.
            strip.scrollTarget = targetX
            strip.smoothScrollTo(targetX, 0)
        }
    }
}
